/*
 * Wraps a per-instance Calendar that can be set from a date string, shifted by days, or formatted
 * at an offset without keeping the offset. Each instance owns its own calendar, so instances do
 * not affect each other.
 */
package util.date

import java.util.Calendar

class DateCalendar {

    val calendar by lazy {
        createCalendar()
    }

    private fun createCalendar(): Calendar {
        return Calendar.getInstance()
    }

    /**
     * Shifts, formats, then shifts back. Lenient rolling lets the restore work across month ends:
     * day 31 plus 1 becomes the 1st of the next month, and minus 1 returns to day 31.
     */
    fun formatDateOffset(offset: Int): String {
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + offset)
        val formatted = CalendarDateUtils.formatCalendarDate(calendar)
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - offset)
        return formatted
    }

    fun setDateFromString(startDate: String) {
        // Any time after "T" is dropped. Null input throws on `!!`, and fewer than three parts
        // throws on indexing.
        val splitted = DateRangeUtils.getDatePart(startDate)?.split("-")!!

        val year = splitted[0].toInt()
        val month = splitted[1].toInt()
        val day = splitted[2].toInt()

        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)
    }

    fun addDays(days: Int) {
        // Unlike formatDateOffset, this shift stays in the calendar.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + days)
    }

}
