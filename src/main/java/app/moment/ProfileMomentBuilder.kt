/*
 * Builds one Moment per Profile that carries profile attributes as string details plus a tree of
 * measurement groups summarising brushing. buildMoments adds each moment straight to the list
 * passed to the constructor and returns that same list, so the caller's list grows and repeated
 * calls accumulate moments. Values read through SharedPreferencesHelper decide the user type and
 * supply a per-profile duration that is merged into the traits JSON. brushingTotalsGroup turns one
 * set of session totals into a group of counters and is used twice per profile, once for each of
 * the two brushing summaries.
 */
package app.moment

import android.content.Context
import android.text.TextUtils

import apptentive.com.android.util.StringUtilsKt

import com.philips.cl.di.ohc.kids.dsc.core.Details
import com.philips.cl.di.ohc.kids.dsc.core.Measurement
import com.philips.cl.di.ohc.kids.dsc.core.MeasurementGroup
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.profile.Profile
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper
import com.philips.ohc.kids.commonbrushing.OKBSBrushingSessionTotals

import org.joda.time.DateTime
import org.json.JSONObject

class ProfileMomentBuilder(
    private val moments: MutableList<Moment>,
    private val momentType: String,
    private val dateTime: DateTime,
    private val context: Context
) {

    /**
     * Adds eight counters, each stored as text under its own key. When totals is null the group is
     * returned empty, so the summary group that wraps it still exists but holds no counters.
     */
    private fun brushingTotalsGroup (totals: OKBSBrushingSessionTotals?): MeasurementGroup {

        val totalsGroup = MeasurementGroup()

        totals?.also {
            totalsGroup.addMeasurementGroupDetail(
                Details(
                    "numMorningBrushes",
                    totals.numMorningBrushes.toString()
                )
            )
            totalsGroup.addMeasurementGroupDetail(
                Details(
                    "numEveningBrushes",
                    totals.numEveningBrushes.toString()
                )
            )
            totalsGroup.addMeasurementGroupDetail(
                Details(
                    "numFullDayBrushes",
                    totals.numFullDayBrushes.toString()
                )
            )
            totalsGroup.addMeasurementGroupDetail(
                Details(
                    "currentRewardStreak",
                    totals.currentRewardStreak.toString()
                )
            )
            totalsGroup.addMeasurementGroupDetail(
                Details(
                    "recordRewardStreak",
                    totals.recordRewardStreak.toString()
                )
            )
            totalsGroup.addMeasurementGroupDetail(
                Details(
                    "bestNumConsecutiveBrushes",
                    totals.bestNumConsecutiveBrushes.toString()
                )
            )
            totalsGroup.addMeasurementGroupDetail(
                Details(
                    "bestNumConsecutiveFullDays",
                    totals.bestNumConsecutiveFullDays.toString()
                )
            )
            totalsGroup.addMeasurementGroupDetail(
                Details(
                    "numSecondsBrushing",
                    totals.numSecondsBrushing.toString()
                )
            )
        }

        return totalsGroup
    }

    fun buildMoments(profileList: List<Profile>): MutableList<Moment> {
        for (profile in profileList) {
            val momentUsertype = Moment()
            // Created with an empty value and then filled in. The value is "UCLA" when the
            // shared-preferences flag is set and "NormalUser" otherwise.
            val detailsAttrUserType = Details("usertype", "")
            if (SharedPreferencesHelper.getInstance(context.applicationContext).isUCLAUser) {
                detailsAttrUserType.value = "UCLA"
            } else {
                detailsAttrUserType.value = "NormalUser"
            }
            momentUsertype.addMomentDetail(detailsAttrUserType)

            val momentLevel = Details("level", profile.getlevel().toString())
            momentUsertype.addMomentDetail(momentLevel)

            // Built here but added only after the deleted detail, so the details are added in the
            // order usertype, level, deleted, traits.
            val detailsAttr = Details("traits", "")

            val momentDeleted = Details("deleted", profile.deleteStatus.toString())
            momentUsertype.addMomentDetail(momentDeleted)

            val traits = profile.traits
            var traitsJson: JSONObject? = null
            // Any Throwable while reading the stored duration or parsing traits leaves traitsJson
            // null, so the traits detail keeps its empty string. A failure in a put after parsing
            // keeps the JSON with whichever keys were already added.
            try {
                val durationAtLastReplacedBrushing = SharedPreferencesHelper.getInstance(
                    context
                ).getDurationAtLastReplacedBrushing(profile.profileID)
                traitsJson = JSONObject(traits)
                traitsJson.put("DurationAtLastReplacedBrush", durationAtLastReplacedBrushing)
                // The same brushHeadMinutes value is also written below as a measurement in
                // minutes.
                traitsJson.put("TotalSonicareBrushDuration", profile.brushHeadMinutes)
            } catch (e: Throwable) {
            }
            if (traitsJson != null) {
                detailsAttr.value = traitsJson.toString()
            }
            momentUsertype.addMomentDetail(detailsAttr)

            val momentDetails = Details("creditreqcount", profile.creditsRequested.toString())
            momentUsertype.addMomentDetail(momentDetails)

            val momentDetailsProfileuuid = Details("profileuuid", profile.profileID)
            momentUsertype.addMomentDetail(momentDetailsProfileuuid)

            val momentDetailsCreationtimestamp =
                Details("creationtimestamp", profile.startDate)
            momentUsertype.addMomentDetail(momentDetailsCreationtimestamp)

            val momentDetailsCreationtimestampLocally =
                Details("creationtimestamplocal", profile.startDateLocal)
            momentUsertype.addMomentDetail(momentDetailsCreationtimestampLocally)

            val momentProfilename = Details("profilename", profile.userName)
            momentUsertype.addMomentDetail(momentProfilename)

            val momentSmiggle = Details("smiggle", profile.smiggle)
            momentUsertype.addMomentDetail(momentSmiggle)

            val momentProfilehandleuuid = Details("profilehandleuuid", profile.handle)
            momentUsertype.addMomentDetail(momentProfilehandleuuid)

            val momentAwarduuid = Details("awarduuid", profile.awardUuid)
            momentUsertype.addMomentDetail(momentAwarduuid)

            // topGroup receives four child groups in this order, each tagged by a GroupType
            // detail: SUMMARY_NATIVE with two measurements, BRUSHING_SUMMARY_ALL,
            // BRUSHING_SUMMARY_SFK and BRUSHING_HISTORY.
            val topGroup = MeasurementGroup()
            val timingGroup = MeasurementGroup()
            timingGroup.addMeasurementGroupDetail(Details("GroupType", "SUMMARY_NATIVE"))
            // The total duration is labelled in seconds while brushHeadMinutes is labelled in
            // minutes, so consumers must not mix the two units.
            val measurement1 = Measurement(
                "totalBrushingDuration",
                profile.totalBrushingDuration.toString(),
                "seconds"
            )
            timingGroup.addMeasurement(measurement1)
            val measurement2 = Measurement(
                "brushHeadMinutes",
                profile.brushHeadMinutes.toString(),
                "minutes"
            )
            timingGroup.addMeasurement(measurement2)
            topGroup.addMeasurementGroup(timingGroup)

            val allBrushingSessionsMeasurementGroup = MeasurementGroup()

            allBrushingSessionsMeasurementGroup.addMeasurementGroupDetail(
                Details(
                    "GroupType",
                    "BRUSHING_SUMMARY_ALL"
                )
            )
            // Each summary group wraps a nested counters group rather than holding the counters
            // itself. All sessions go here, and sessions after the S4k handle go in the SFK group.
            allBrushingSessionsMeasurementGroup.addMeasurementGroup(
                brushingTotalsGroup(profile.allBrushingSessions)
            )
            topGroup.addMeasurementGroup(allBrushingSessionsMeasurementGroup)

            val brushingSessionsAfterS4kHandleMeasurementGroup = MeasurementGroup()

            brushingSessionsAfterS4kHandleMeasurementGroup.addMeasurementGroupDetail(
                Details(
                    "GroupType",
                    "BRUSHING_SUMMARY_SFK"
                )
            )
            brushingSessionsAfterS4kHandleMeasurementGroup.addMeasurementGroup(
                brushingTotalsGroup(profile.brushingSessionsAfterS4kHandle)
            )
            topGroup.addMeasurementGroup(brushingSessionsAfterS4kHandleMeasurementGroup)

            val brushingHistoryGroup = MeasurementGroup()
            brushingHistoryGroup.addMeasurementGroupDetail(Details("GroupType", "BRUSHING_HISTORY"))

            val brushingHistorySummary = MeasurementGroup()
            // The history summary records algorithmVersion "1" alongside four strings produced by
            // BrushingHistorySummary for this same profile.
            brushingHistorySummary.addMeasurementGroupDetail(Details("algorithmVersion", "1"))

            val brushingHistorySummaryUtility = BrushingHistorySummary(profile)

            brushingHistorySummary.addMeasurementGroupDetail(
                Details(
                    "brushingAggregate",
                    brushingHistorySummaryUtility.getBrushingDataString()
                )
            )

            brushingHistorySummary.addMeasurementGroupDetail(
                Details(
                    "startDate",
                    brushingHistorySummaryUtility.getStartDate()
                )
            )

            brushingHistorySummary.addMeasurementGroupDetail(
                Details(
                    "daysCount",
                    brushingHistorySummaryUtility.getDaysCountString()
                )
            )

            brushingHistorySummary.addMeasurementGroupDetail(
                Details(
                    "sfkEnabledDateBrushingSummary",
                    brushingHistorySummaryUtility.getSfkEnabledDateSummary()
                )
            )


            brushingHistoryGroup.addMeasurementGroup(brushingHistorySummary)

            topGroup.addMeasurementGroup(brushingHistoryGroup)

            momentUsertype.addMeasurementGroup(topGroup);
            momentUsertype.type = momentType
            // The profile start date becomes the timestamp. If it is null or empty, the builder's
            // dateTime is used as a string.
            if (StringUtilsKt.isNotNullOrEmpty(profile.startDate)) {
                momentUsertype.timestamp = DateTimeUtils.convertToDateTime(
                    profile.startDate
                )
            } else {
                momentUsertype.timestamp = dateTime.toString()
            }
            // Only profiles that already have a momentId get guid, momentId and version copied
            // from the profile.
            if (!TextUtils.isEmpty(profile.momentId)) {
                momentUsertype.guid = profile.momentId
                momentUsertype.momentId = profile.momentId
                momentUsertype.version = profile.momentVersion
            }
            moments.add(momentUsertype)
        }
        return moments
    }

}
