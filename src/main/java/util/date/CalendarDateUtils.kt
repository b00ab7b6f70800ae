/*
 * Formats Calendar values as year-month-day text and shifts date strings by whole days. The shift
 * runs through one lazily created Calendar held by the object, so each call changes state that
 * every caller of `calendar` sees.
 */
package util.date

import java.text.SimpleDateFormat
import java.util.Calendar

object CalendarDateUtils {
    /**
     * Shared and mutable. addDaysToDateString writes year, month and day into it and leaves them
     * there.
     */
    val calendar by lazy {
        createCalendar()
    }

    private fun createCalendar(): Calendar {
        return Calendar.getInstance()
    }

    /**
     * Month and day are zero-padded to two digits with /10 and %10, and the year is not padded.
     * For example, month index 2 and day 5 give month 3, so the text ends "-03-05".
     */
    fun formatCalendarDate(calendar: Calendar): String {
        var text = ""
        val month = calendar.get(Calendar.MONTH) + 1
        text += month / 10
        text += month % 10
        text += "-"
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        text += day / 10
        text += day % 10
        text = calendar.get(Calendar.YEAR).toString() + "-" + text
        return text
    }

    fun formatDate(cal: Calendar): String {
        // A new formatter is built on each call, in the default locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(cal.getTime())
    }

    /**
     * Only the date before the first "T" is used, and time-of-day fields already in the shared
     * calendar are kept. Adding to DAY_OF_MONTH relies on Calendar's lenient default to roll over.
     * For example, day 30 plus 5 in a 31-day month becomes day 4 of the next month.
     */
    fun addDaysToDateString(s: String?, days: Int): String? {
        if (s != null) {
            val cal = calendar
            var dateStr = s
            if (dateStr.contains("T")) {
                val parts = dateStr.split("T".toRegex()).toTypedArray()
                dateStr = parts[0]
            }
            val parts = dateStr.split("-".toRegex()).toTypedArray()
            if (parts.size != 3) {
                // Input without exactly three dash-separated parts comes back with any time part
                // removed. Non-numeric parts throw in toInt.
                return dateStr
            }
            val year = parts[0].toInt()
            val month = parts[1].toInt()
            val day = parts[2].toInt()
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, month - 1)
            cal.set(Calendar.DAY_OF_MONTH, day + days)
            val result = formatDate(cal)
            return result
        }
        // Only reached for null input, which is returned unchanged.
        return s
    }
}
