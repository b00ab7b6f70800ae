/*
 * Turns each ProfileParentalAward into a Moment whose details hold the award's fields as string
 * key/value pairs. These moments are appended after a copy of the moments given to the
 * constructor. The constructor's dateTime is only a fallback timestamp, and momentType is set on
 * every moment built. Each call starts again from the constructor list, so moments from earlier
 * calls are not carried over.
 */
package app.moment

import android.text.TextUtils

import apptentive.com.android.util.StringUtilsKt

import com.philips.cl.di.ohc.kids.dsc.core.Details
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils

import java.util.ArrayList

import org.joda.time.DateTime

class AwardMomentBuilder(
    private val moments: MutableList<Moment>,
    private val momentType: String,
    private val dateTime: DateTime
) {
    fun buildMoments(profileParentalAwards: List<ProfileParentalAward>): MutableList<Moment> {
        // This local copy shadows the field, so the caller's list is left unchanged. The returned
        // list holds the original moments first, then one new moment per award in input order. An
        // empty award list returns just the copy.
        val moments = ArrayList<Moment>(moments)
        for (profileParentalAward in profileParentalAwards) {
            val momentAward = Moment()

            val momentDetailsUuid = Details("uuid", profileParentalAward.uuid)
            momentAward.addMomentDetail(momentDetailsUuid)

            val momentDetailsName = Details("name", profileParentalAward.name)
            momentAward.addMomentDetail(momentDetailsName)

            val momentDetailsIcon = Details("icon", profileParentalAward.icon)
            momentAward.addMomentDetail(momentDetailsIcon)

            val momentDetailsAwardDescription =
                Details("awarddescription", profileParentalAward.awardDescription)
            momentAward.addMomentDetail(momentDetailsAwardDescription)

            val momentDetailsDataTimeAwarded =
                Details("datetimeawarded", profileParentalAward.dateTimeAwarded)
            momentAward.addMomentDetail(momentDetailsDataTimeAwarded)

            val momentDetailsDataTimeAwardedLocal =
                Details("datetimeawardedlocal", profileParentalAward.dateTimeAwardedLocal)
            momentAward.addMomentDetail(momentDetailsDataTimeAwardedLocal)

            // The boolean is stored as a digit: a notified award gives "1", any other gives "0".
            val momentDetailsNotified =
                Details("notified", (if (profileParentalAward.isNotified) 1 else 0).toString())
            momentAward.addMomentDetail(momentDetailsNotified)

            val momentDetailsPercentcomplete =
                Details("percentcomplete", profileParentalAward.percentComplete.toString())
            momentAward.addMomentDetail(momentDetailsPercentcomplete)

            val momentDetailsState = Details("state", profileParentalAward.state)
            momentAward.addMomentDetail(momentDetailsState)

            val momentDetailsMilestoneoffset =
                Details("milestoneoffset", profileParentalAward.milestone.toString())
            momentAward.addMomentDetail(momentDetailsMilestoneoffset)

            val momentDetailsProfileuuid = Details("profileuuid", profileParentalAward.profileUUID)
            momentAward.addMomentDetail(momentDetailsProfileuuid)

            momentAward.type = momentType
            // The award time becomes the moment timestamp. When it is null or empty, the builder's
            // dateTime is used as a string instead.
            if (StringUtilsKt.isNotNullOrEmpty(profileParentalAward.dateTimeAwarded)) {
                momentAward.timestamp = DateTimeUtils.convertToDateTime(
                    profileParentalAward.dateTimeAwarded
                )
            } else {
                momentAward.timestamp = dateTime.toString()
            }
            // Identity fields are copied only for awards that already have a momentId. Otherwise
            // guid, momentId and version are not set here.
            if (!TextUtils.isEmpty(profileParentalAward.momentId)) {
                momentAward.guid = profileParentalAward.momentId
                momentAward.momentId = profileParentalAward.momentId
                momentAward.version = profileParentalAward.momentVersion
            }
            moments.add(momentAward)
        }
        return moments
    }
}
