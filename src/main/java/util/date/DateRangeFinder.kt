/*
 * Finds the first and last date keys of availability maps by sorting the keys in natural order.
 * One variant takes the first key as the start, and two variants prefer a given default start. A
 * null map gives a result with both dates null. An empty map gives a null end, and the start is
 * then the default or null.
 */
package util.date

object DateRangeFinder {

    private val singleFalse = booleanArrayOf(false)

    /**
     * The start falls back to the smallest key only when defaultDate is null. compareValues places
     * a null key first, so a null key can become the start.
     */
    fun getDateRangeOrDefault(timeSlotsWithAvailability: HashMap<String?, Int?>?, defaultDate: String?): OKBSMapDateData {
        if (timeSlotsWithAvailability == null) {
            return OKBSMapDateData(null, null)
        }
        // Keys are sorted with compareValues, so the loop leaves the last key as the end.
        val sortedTimeSlotsWithAvailability = timeSlotsWithAvailability.keys.sortedWith{ a, b -> compareValues(a, b) }
        var startDate: String? = defaultDate
        var endDate: String? = null
        for (dateIndex in sortedTimeSlotsWithAvailability) {
            endDate = dateIndex
            if (startDate == null) {
                startDate = dateIndex
            }
        }
        return OKBSMapDateData(startDate, endDate)
    }

    /**
     * The start is always the smallest key, for example keys "b", "a", "c" give start "a" and end
     * "c". An empty map gives both null.
     */
    fun getDateRange(timeSlotsWithAvailability: Map<String, BooleanArray?>?): OKBSMapDateData {
        if (timeSlotsWithAvailability == null) {
            return OKBSMapDateData(null, null)
        }
        val sortedTimeSlotsWithAvailability = timeSlotsWithAvailability.keys.sortedWith{ a, b -> compareValues(a, b) }
        var startDate: String? = null
        var endDate: String? = null
        for (dateIndex in sortedTimeSlotsWithAvailability) {
            endDate = dateIndex
            if (startDate == null) {
                startDate = dateIndex
            }
        }
        return OKBSMapDateData(startDate, endDate)
    }

    /**
     * Same rules as getDateRangeOrDefault, applied to BooleanArray values. Only the keys are read.
     */
    fun getDateRangeFromKeys(timeSlotsWithAvailability: HashMap<String?, BooleanArray>?, defaultDate: String?): OKBSMapDateData {
        // The values, including any null arrays, are never read.
        if (timeSlotsWithAvailability == null) {
            return OKBSMapDateData(null, null)
        }
        val sortedTimeSlotsWithAvailability = timeSlotsWithAvailability.keys.sortedWith{ a, b -> compareValues(a, b) }
        var startDate: String? = defaultDate
        var endDate: String? = null
        for (dateIndex in sortedTimeSlotsWithAvailability) {
            endDate = dateIndex
            if (startDate == null) {
                startDate = dateIndex
            }
        }
        return OKBSMapDateData(startDate, endDate)
    }
}
