/*
 * Stores per-day brushing flags compactly as one byte per day, starting at startDate and running
 * for daysCount days, with BooleanBitmask packing each day's BooleanArray.
 * setBrushingHistoryCompressed fills the fields from a date map, and getDateToBrushingDataMap
 * expands them back into one. equals and hashCode are written by hand so the byte array is
 * compared by content rather than by the reference comparison the data class would use.
 */
package com.philips.ohc.kids.commonbrushing

import util.date.BooleanBitmask
import util.date.CalendarDateUtils
import util.date.DateRangeFinder
import util.date.DateRangeUtils
import util.date.DateTimeFormatUtils
import kotlinx.serialization.Serializable
import java.util.Arrays

@Serializable
data class OKBSBrushingHistoryCompressed(
    var daysCount: Int = 0,
    var startDate: String? = null,
    var brushingData: ByteArray? = null,
    var sfkEnabledDateBrushingSummary: Byte = 0
) : java.io.Serializable {

    public override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is OKBSBrushingHistoryCompressed) {
            return false
        }
        val okbsBrushingHistoryCompressed = obj
        if (daysCount != okbsBrushingHistoryCompressed.daysCount) {
            return false
        }
        if (startDate != okbsBrushingHistoryCompressed.startDate) {
            return false
        }
        // contentEquals treats two null arrays as equal and a null array as unequal to a non-null
        // one.
        return if (!brushingData.contentEquals(okbsBrushingHistoryCompressed.brushingData)) {
            false
        } else sfkEnabledDateBrushingSummary == okbsBrushingHistoryCompressed.sfkEnabledDateBrushingSummary
    }

    fun getDateToBrushingDataMap(): Map<String?, BooleanArray> {
        val `object`: MutableMap<String?, BooleanArray> = HashMap()
        val daysCount = daysCount
        var date = DateRangeUtils.getDatePart(startDate)
        // Assumes brushingData holds at least daysCount bytes; when it is null, every day gets
        // unpackBooleans(null).
        for (i in 0 until daysCount) {
            val packedBools: Byte?
            packedBools = if (brushingData != null) {
                brushingData!![i]
            } else {
                null
            }
            `object`[date] = BooleanBitmask.unpackBooleans(packedBools)
            // Keys are consecutive days: index 0 is the date part of startDate, and index 2 is two
            // days after it.
            date = CalendarDateUtils.addDaysToDateString(date, 1)
        }
        return `object`
    }

    public override fun hashCode(): Int {
        var result = daysCount
        result = 31 * result + if (startDate == null) 0 else startDate.hashCode()
        // Arrays.hashCode hashes the array by content, which keeps hashCode consistent with
        // equals.
        result = 31 * result + Arrays.hashCode(brushingData)
        result = 31 * result + sfkEnabledDateBrushingSummary
        return result
    }

    fun setBrushingHistoryCompressed(
        dateToBrushingDataMap: Map<String, BooleanArray?>?,
        sfkEnabledDateToBrushingDataMap: Byte
    ) {
        // A null or empty map leaves every field, including sfkEnabledDateBrushingSummary,
        // unchanged.
        if (dateToBrushingDataMap != null && !dateToBrushingDataMap.isEmpty()) {
            val dateRange = DateRangeFinder.getDateRange(dateToBrushingDataMap)
            sfkEnabledDateBrushingSummary = sfkEnabledDateToBrushingDataMap
            startDate = dateRange.startDate
            val endDate = dateRange.endDate
            // Adding one gives both endpoint days a slot, so a day difference of 2 gives 3 bytes.
            daysCount =
                DateRangeUtils.daysBetween(
                    DateTimeFormatUtils.parseDate(
                        startDate
                    ), DateTimeFormatUtils.parseDate(endDate)
                ) + 1
            brushingData = ByteArray(daysCount)
            var dateString = DateRangeUtils.getDatePart(startDate)
            for (i in 0 until daysCount) {
                // A date missing from the map looks up null, so gaps inside the range still take a
                // byte; map keys must match the date-part string format to be found.
                val value = dateToBrushingDataMap[dateString]
                val valueComputed = BooleanBitmask.packBooleans(value)
                if (brushingData != null) {
                    brushingData!![i] = valueComputed
                }
                dateString = CalendarDateUtils.addDaysToDateString(dateString, 1)
            }
        }
    }

    override fun toString(): String {
        return "OKBSBrushingHistoryCompressed(daysCount=" + daysCount + ", startDate=" + startDate + ", brushingData=" + Arrays.toString(brushingData) + ", sfkEnabledDateBrushingSummary=" + sfkEnabledDateBrushingSummary + ")"
    }

    companion object {
        /**
         * Fixed Java serialization id, so the stored Java form stays readable.
         */
        const val serialVersionUID = -3275387219004468557L
    }
}
