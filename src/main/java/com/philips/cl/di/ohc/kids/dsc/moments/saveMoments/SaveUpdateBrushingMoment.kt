/*
 * Turns a brushing moment into a BrushingSession and passes it to the brushing session container
 * helper for storage. Details and measurements are first merged into one map, and each known key
 * is then copied onto the session. Numeric keys are parsed only when they are present. Any parse
 * or missing-value failure is logged and the moment is skipped. One shared instance is exposed
 * through getInstance.
 */
package com.philips.cl.di.ohc.kids.dsc.moments.saveMoments

import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession
import com.philips.cl.di.ohc.kids.utils.OHCLogger

class SaveUpdateBrushingMoment : BaseSaveUpdateMoment() {
    /**
     * Function to update the local DB
     * @param moment
     */
    override fun saveMoment(moment: Moment) {
        try {
            val detailsMap = toDetailsMap(moment)
            addMeasurementsToMap(moment, detailsMap)
            val local = BrushingSession()
            local.uuid = detailsMap["localsessionuuid"]
            local.profileUUID = detailsMap["profileuuid"]
            // toInt throws on non-integer text such as "3.0", which ends this save through the
            // catch below.
            if (detailsMap["sessionid"] != null) local.sessionId = detailsMap["sessionid"]!!.toInt()
            local.dateTimeLocal = detailsMap["datetimelocal"]
            local.sessionState = detailsMap["sessionstate"]
            local.dateTime = detailsMap["datetime"]
            local.brushType = detailsMap["brushtype"]
            // Only the text "1" sets true. Any other present value sets false, and an absent key
            // leaves the session's default.
            if (detailsMap["brushedday"] != null) local.isBrushedMor =
                detailsMap["brushedday"].equals(
                    "1", ignoreCase = true
                )
            if (detailsMap[" brushednight"] != null) local.isBrushedNight =
                detailsMap[" brushednight"].equals(
                    "1", ignoreCase = true
                )
            if (detailsMap["routinenumber"] != null) local.routineNumber =
                detailsMap["routinenumber"]!!.toInt()
            if (detailsMap["intensitynumber"] != null) local.intensityNumber =
                detailsMap["intensitynumber"]!!.toInt()
            OHCLogger.d(
                "SaveUpdateBrushingMoment",
                "saveUpdateBrushingMoment(), Brushing durationroutine :: ${detailsMap["durationroutine"]}"
            )
            OHCLogger.d(
                "SaveUpdateBrushingMoment",
                "saveUpdateBrushingMoment(), Brushing durationbrushing :: ${detailsMap["durationbrushing"]}"
            )

            // Durations are parsed as Double and then truncated, so "120.7" becomes 120 and plain
            // integer text also parses.
            if (detailsMap["durationroutine"] != null) local.durationRoutine =
                detailsMap["durationroutine"]!!.toDouble().toInt()
            if (detailsMap["durationbrushing"] != null) local.durationBrushing =
                detailsMap["durationbrushing"]!!.toDouble().toInt()

            OHCLogger.d(
                "SaveUpdateBrushingMoment",
                "saveUpdateBrushingMoment():m:  Brushing durationroutine after:: " + local.durationRoutine
            )
            OHCLogger.d(
                "SaveUpdateBrushingMoment",
                "saveUpdateBrushingMoment() ::  Brushing durationbrushing after:: " + local.durationBrushing
            )

            // version!! throws when the moment has no version, so such a moment is logged and not
            // stored.
            local.momentVersion = moment.version!!
            // The last-modified and created dates both take lastModified as text. If lastModified
            // is null, the text "null" is stored.
            local.momentLastModifiedDate = "" + moment.lastModified
            local.momentId = moment.guid
            local.momentCreatedDate = "" + moment.lastModified
            local.isSyncSate = moment.isSynced
            // The callback only logs the store result, and nothing is returned to the caller.
            OHCApplication.getInstance().getTaskHandler().getBrushingSessionContainerHelper()
                .storeBrushingMoment({ message: Int, responseObj: Any? ->
                    OHCLogger.d(
                        "SaveUpdateBrushingMoment",
                        "saveUpdateBrushingMoment() :: save response :: ${responseObj as Int}"
                    )
                }, local, OHCApplication.getInstance().contentResolver
                )
        } catch (ex: Exception) {
            OHCLogger.e(
                "SaveUpdateBrushingMoment",
                "saveUpdateBrushingMoment() :: " + ex.message,
                ex
            )
        }
    }

    companion object {
        /**
         * Created eagerly with the companion object and shared by every getInstance caller.
         */
        private val INSTANCE = SaveUpdateBrushingMoment()

         fun getInstance() : SaveUpdateBrushingMoment{
            return INSTANCE
        }
    }
}
