/*
 * Turns profile awards into Moments, recording each award's uuid, award, award times, notified
 * flag and profile uuid as Details. It copies the given moments into a new list and appends to
 * that copy, so the list passed to the constructor is not modified.
 */
package app.moment

import android.text.TextUtils
import apptentive.com.android.util.StringUtilsKt.isNotNullOrEmpty
import com.philips.cl.di.ohc.kids.dsc.core.Details
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.profileAward.ProfileAward
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils
import org.joda.time.DateTime

class ProfileAwardMomentBuilder(
    private val borealisMoments: MutableList<Moment>,
    private val type: String,
    private val dateTime: DateTime
) {

    fun buildProfileAwardMoments(profileAwards: List<ProfileAward>): MutableList<Moment> {
        // With an empty award list, the result is just a copy of the incoming moments.
        val returnMoments: MutableList<Moment> = ArrayList(borealisMoments)
        for (profileAward in profileAwards) {
            val moment = Moment()

            var details = Details("uuid", profileAward.uuid)
            moment.addMomentDetail(details)
            details = Details("award", profileAward.award)
            moment.addMomentDetail(details)
            details = Details(
                "datetimeawarded",
                profileAward.dateTimeAwarded
            )
            moment.addMomentDetail(details)
            details = Details(
                "datetimeawardedlocal",
                profileAward.dateTimeAwardedLocal
            )
            moment.addMomentDetail(details)
            // The notified boolean is sent as the text "1" or "0".
            details = Details(
                "notified",
                (if (profileAward.isNotified) 1 else 0).toString()
            )
            moment.addMomentDetail(details)
            details = Details("profileuuid", profileAward.profileUUID)
            moment.addMomentDetail(details)
            moment.type = type

            // The timestamp uses the converted award time when present, otherwise the
            // constructor's dateTime.
            if (isNotNullOrEmpty(profileAward.dateTimeAwarded)) {
                moment.timestamp = DateTimeUtils.convertToDateTime(profileAward.dateTimeAwarded)
            } else moment.timestamp = dateTime.toString()

            // A non-empty momentId is copied into both guid and momentId, together with
            // momentVersion.
            if (!TextUtils.isEmpty(profileAward.momentId)) {
                moment.guid = profileAward.momentId
                moment.momentId = profileAward.momentId
                moment.version = profileAward.momentVersion
            }
            returnMoments.add(moment)
        }
        return returnMoments
    }
}
