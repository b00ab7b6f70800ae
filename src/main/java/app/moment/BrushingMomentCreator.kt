/*
 * Converts brushing sessions into Moment objects for sync. createMoments walks the session list
 * and fills a fresh Moment for each session. Each moment gets string Details (session ids, app and
 * OS info, timestamps, flags, mode) and a MeasurementGroup holding the routine and brushing
 * durations in seconds. The moment is then appended to the list given to the constructor, and that
 * same list is mutated and returned, so moments already in it are kept. The helper methods derive
 * the computed details; app start time and app session length both read the app start time stored
 * in SharedPreferencesHelper.
 */
package app.moment

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import apptentive.com.android.util.StringUtilsKt.isNotNullOrEmpty
import com.philips.cl.di.ohc.kids.dsc.core.Details
import com.philips.cl.di.ohc.kids.dsc.core.Measurement
import com.philips.cl.di.ohc.kids.dsc.core.MeasurementGroup
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper
import org.joda.time.DateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

class BrushingMomentCreator(
    private val borealisMoments: MutableList<Moment>,
    private val type: String,
    private val dateTime: DateTime,
    private val context: Context
) {

    /**
     * Scratch holders for the moment and measurement group being built. Each loop iteration
     * replaces both, so after createMoments returns they hold only the last session's objects.
     */
    private var currentMoment: Moment? = null
    private var currentMeasurementGroup: MeasurementGroup? = null

    fun getAppStartDateTime(): String {
        // Formats the app start time stored in shared preferences with the pattern yy-MM-dd
        // HH:mm:ss, using the device's default time zone and locale.
        val formatter = SimpleDateFormat("yy-MM-dd HH:mm:ss")
        val prefsHelper = SharedPreferencesHelper.getInstance(context.applicationContext)
        return formatter.format(prefsHelper.appStartTime)
    }

    fun getBrushingStartDateTime(brushingSession: BrushingSession): String {
        val time = DateTimeUtils.getDateTimeinSec(brushingSession.dateTime)
        // Backs the session's time off by its brushing duration. For example, a durationBrushing
        // of 120 subtracts 120 × 1000 = 120,000 from the value getDateTimeinSec returns, and the
        // result is formatted as a Date in milliseconds.
        val date = time - brushingSession.durationBrushing * 1000
        val formatter = SimpleDateFormat("yy-MM-dd HH:mm:ss")
        return formatter.format(Date(date))
    }

    fun getAppSessionDurationSeconds(): Long {
        val appStartTime = SharedPreferencesHelper
            .getInstance(context.applicationContext).appStartTime
        // Elapsed milliseconds since the stored app start. toSeconds truncates, so 90,500 ms
        // reports 90.
        val durationMills = Date().time - appStartTime
        return TimeUnit.MILLISECONDS.toSeconds(durationMills)
    }

    /**
     * Maps sessionState case-insensitively: "retrieved" gives "offline", "recorded" gives the
     * session's brushType (or "" when that is null), and any other or null state gives
     * "askforcredit".
     */
    fun getBrushingMode(brushingSession: BrushingSession): String {
        return if (brushingSession.sessionState != null && brushingSession.sessionState
                .equals("retrieved", ignoreCase = true)
        ) {
            "offline"
        } else {
            if (brushingSession.sessionState != null && brushingSession.sessionState
                    .equals("recorded", ignoreCase = true)
            ) {
                brushingSession.brushType ?: ""
            } else {
                "askforcredit"
            }
        }
    }

    /**
     * Throws NameNotFoundException if the package lookup fails. That ends the loop and leaves the
     * moments added so far in the list.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun createMoments(brushingSessionList: List<BrushingSession>): MutableList<Moment> {
        for (brushingSession in brushingSessionList) {
            currentMoment = Moment()
            currentMeasurementGroup = MeasurementGroup()
            var details = Details("localsessionuuid", brushingSession.uuid)
            currentMoment?.addMomentDetail(details)
            details = Details(
                "appstartdatetime",
                getAppStartDateTime()
            )
            currentMoment?.addMomentDetail(details)
            // The package info is looked up again for every session, and its versionName becomes
            // the appversion detail.
            val packageManager = context.packageManager
            val packageInfo: PackageInfo = packageManager
                .getPackageInfo(context.packageName, 0)
            details = Details("appversion", packageInfo.versionName)
            currentMoment?.addMomentDetail(details)
            details = Details("osplatform", "Android")
            currentMoment?.addMomentDetail(details)
            details = Details("osversion", Build.VERSION.RELEASE)
            currentMoment?.addMomentDetail(details)
            details = Details(
                "brushingstartdatetime",
                getBrushingStartDateTime(brushingSession)
            )
            currentMoment?.addMomentDetail(details)
            details = Details(
                "durationappsession",
                getAppSessionDurationSeconds().toString()
            )
            currentMoment?.addMomentDetail(details)
            details = Details("sessionid", brushingSession.sessionId.toString())
            currentMoment?.addMomentDetail(details)
            details = Details("profileuuid", brushingSession.profileUUID)
            currentMoment?.addMomentDetail(details)
            details = Details("datetimelocal", brushingSession.dateTimeLocal)
            currentMoment?.addMomentDetail(details)
            details = Details("datetime", brushingSession.dateTime)
            currentMoment?.addMomentDetail(details)
            details = Details("sessionstate", brushingSession.sessionState)
            currentMoment?.addMomentDetail(details)
            details = Details("brushtype", brushingSession.brushType)
            currentMoment?.addMomentDetail(details)
            details = Details(
                "brushedday", if (brushingSession.isBrushedMor) "1" else "0"
            )
            currentMoment?.addMomentDetail(details)
            details = Details(
                " brushednight", if (brushingSession.isBrushedNight) "1" else "0"
            )
            currentMoment?.addMomentDetail(details)
            details = Details("routinenumber", brushingSession.routineNumber.toString())
            currentMoment?.addMomentDetail(details)
            details = Details(
                "intensitynumber", brushingSession
                    .intensityNumber.toString()
            )
            currentMoment?.addMomentDetail(details)
            details = Details("brushingmode", getBrushingMode(brushingSession))
            currentMoment?.addMomentDetail(details)

            // Added Measurement keys
            var measurement = Measurement(
                "durationroutine",
                brushingSession.durationRoutine.toString(), "seconds"
            )
            currentMeasurementGroup?.addMeasurement(measurement)
            measurement = Measurement(
                "durationbrushing",
                brushingSession.durationBrushing.toString(), "seconds"
            )
            currentMeasurementGroup?.addMeasurement(measurement)
            currentMeasurementGroup?.let { currentMoment?.addMeasurementGroup(it) }
            currentMoment?.type = type
            // The timestamp comes from the session's own dateTime when present, converted by
            // DateTimeUtils. Otherwise the constructor's dateTime is used, so every session
            // without one shares that instant.
            if (isNotNullOrEmpty(brushingSession.dateTime)) {
                currentMoment?.timestamp = DateTimeUtils
                    .convertToDateTime(brushingSession.dateTime)
            } else {
                currentMoment?.timestamp = dateTime.toString()
            }
            // When the session carries a non-empty momentId, that id is copied into both guid and
            // momentId, and momentVersion becomes the version. Sessions without one leave these
            // fields unset on the new moment.
            if (!TextUtils.isEmpty(brushingSession.momentId)) {
                currentMoment?.guid = brushingSession.momentId
                currentMoment?.momentId = brushingSession.momentId
                currentMoment?.version = brushingSession.momentVersion
            }
            currentMoment?.let { borealisMoments.add(it) }
        }
        return borealisMoments
    }
}
