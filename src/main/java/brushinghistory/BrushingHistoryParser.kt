/*
 * Collects four detail types by name, skipping null values and unknown types, and a later
 * duplicate overwrites an earlier one. The aggregate is then parsed to bytes and checked against
 * startDate and daysCount. Only a consistent set builds the compressed history, from which the
 * date-keyed flag map is taken. The compressed history, the flag map and the SFK summary are then
 * written to the profile.
 */
package brushinghistory

import com.philips.cl.di.ohc.kids.dsc.core.Details
import com.philips.cl.di.ohc.kids.model.profile.Profile
import com.philips.ohc.kids.commonbrushing.OKBSBrushingHistoryCompressed

/**
 * algorithmVersion "1": the inverse of app.moment.BrushingHistorySummary. brushingAggregate is the
 * comma-joined packed day bytes, startDate the first day and daysCount the number of bytes;
 * sfkEnabledDateBrushingSummary is one packed byte. Sets the profile's compressed history, the
 * per-day history map and the SFK summary.
 */
class BrushingHistoryParser : BrushingHistoryHandler {

    override fun handle(details: List<Details>, profile: Profile) {
        var aggregate = ""
        var startDate: String? = null
        var daysCount = 0
        var sfkSummary: Byte = 0
        for (detail in details) {
            val value = detail.value ?: continue
            when (detail.type) {
                "brushingAggregate" -> aggregate = value
                "startDate" -> startDate = value.ifEmpty { null }
                "daysCount" -> daysCount = value.toIntOrNull() ?: 0
                "sfkEnabledDateBrushingSummary" -> sfkSummary = value.toIntOrNull()?.toByte() ?: 0
            }
        }
        // Tokens that are not integers are dropped, so "1, x,3" gives two bytes; values above 127
        // wrap, so 200 becomes -56.
        val bytes = aggregate.split(",").mapNotNull { it.trim().toIntOrNull()?.toByte() }.toByteArray()
        // An empty or inconsistent history leaves the profile unchanged
        if (startDate == null || daysCount <= 0 || bytes.size < daysCount) return

        val compressed = OKBSBrushingHistoryCompressed(daysCount, startDate, bytes, sfkSummary)
        profile.brushingHistoryCompressed = compressed
        val history = HashMap<String, BooleanArray>()
        for ((date, flags) in compressed.getDateToBrushingDataMap()) {
            if (date != null) history[date] = flags
        }
        profile.brushingHistory = history
        profile.sfkEnabledDateBrushingSummary = sfkSummary.toInt()
    }
}
