/*
 * Wraps inherited BrushingMath2 operations and BooleanBitmask packing in try/catch, so any
 * exception turns into a fallback value instead of reaching the caller. The update methods take an
 * OKBSBrushingMathData and return one; on failure they hand back the instance they were given, so
 * calls can be chained. List methods fall back to the given list or an empty one, flags to false,
 * and the byte to zero. Most failures are logged under the use-case name, while sorting and
 * bitmask failures are dropped silently.
 */
package com.philips.ohc.kids.commonbrushing

import util.date.BooleanBitmask
import util.date.DebugLog

/**
 * Subclassing BrushingMath2 lets the unqualified calls below resolve to inherited members.
 */
class OKBSBrushingMathUsecases : BrushingMath2() {

    fun getLastBrushingSessionUsecase(
            brushingSessions: List<BrushingSession2>?
    ): List<BrushingSession2> {
        return try {
            getLastBrushingSession(brushingSessions)
        } catch (e: Exception) {
            DebugLog.log("getLastBrushingSessionUsecase", ": ")
            // On failure the input list comes back unfiltered, or an empty list when it was null.
            brushingSessions ?: listOf()
        }
    }

    fun eligibleToReplaceSummaryUsecase(
            existingBrushingSummary: OKBSDayBrushingSummary?,
            brushData: BrushingSession2,
            morning: Boolean): Boolean {
        return try {
            // This call goes through the BrushingMath2 name rather than an inherited member.
            BrushingMath2.shouldCountBrushing(existingBrushingSummary, brushData, morning)
        } catch (e: Exception) {
            DebugLog.log("eligibleToReplaceSummaryUsecase", ": ")
            // A failure answers false, so no replacement is signalled.
            false
        }
    }

    fun sortBrushingsOnLocalDateTimeUsecase(
            brushingSessions: List<BrushingSession2>?
    ) {
        try {
            // Nothing is returned, so a swallowed exception gives the caller no sign that sorting
            // failed.
            sortBrushingsOnLocalDateTime(brushingSessions)
        } catch (e: Exception) {
            // sorting failures are ignored
        }
    }

    fun getBrushingArrayFromByteValueUsecase(brushingDataForDay: Byte?): BooleanArray {
        return try {
            BooleanBitmask.unpackBooleans(brushingDataForDay)
        } catch (e: Exception) {
            // The fallback is always seven false flags.
            booleanArrayOf(false, false, false, false, false, false, false)
        }
    }

    fun getByteFromBrushingSummaryUsecase(brushingSummaryForDay: BooleanArray?): Byte {
        return try {
            BooleanBitmask.packBooleans(brushingSummaryForDay)
        } catch (e: Exception) {
            // A failure yields a zero byte, with every bit clear.
            0.toByte()
        }
    }

    fun getBrushingsPostS4KActivationUsecase(
            brushings: List<BrushingSession2>?,
            traits: String?): List<BrushingSession2>{
        return try {
            getBrushingsPostS4KActivation(brushings, traits)
        } catch (e: Exception) {
            // A failure leaves the input list unfiltered.
            brushings ?: listOf()
        }
    }

    fun updateBrushingMathDataUsecase(
            brushingMathData: OKBSBrushingMathData
    ): OKBSBrushingMathData {
        return try {
            updateBrushingMathData(brushingMathData)
        } catch (e: Exception) {
            DebugLog.log("updateBrushingMathDataUsecase", "")
            // This is the same instance that was passed in, and its fields are var, so any changes
            // made before the exception remain in it.
            brushingMathData
        }
    }

    fun updateTotalDurationUsecase(
            brushingMathData: OKBSBrushingMathData,
            brushData: BrushingSession2
    ): OKBSBrushingMathData {

        return try {
            updateTotalDuration(brushingMathData, brushData)
        } catch (e: Exception) {
            DebugLog.log("updateTotalDurationUsecase", ": ")
            brushingMathData
        }
    }

    fun updateAllSessionDurationUsecase(
            brushingMathData: OKBSBrushingMathData
    ): OKBSBrushingMathData {
        return try {
            updateAllSessionDuration(brushingMathData)
        } catch (e: Exception) {
            DebugLog.log("updateAllSessionDurationUsecase", ": ")
            brushingMathData
        }
    }

    fun updateBrushingHistoryUsecase(brushingMathData: OKBSBrushingMathData,
                                     brushingSessionList: List<BrushingSession2>?
    ): OKBSBrushingMathData {
        return try {
            updateBrushingHistory(brushingMathData, brushingSessionList)
        } catch (e: Exception) {
            DebugLog.log("updateBrushingHistoryUsecase", ": ")
            brushingMathData
        }
    }
}
