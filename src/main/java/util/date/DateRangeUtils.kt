/*
 * Offers date helpers: the absolute day count between two dates, a PM check on a timestamp string,
 * the current local date and time, and splitting timestamp strings at "T". The PM check parses
 * through DateTimeFormatUtils' default pattern.
 */
package util.date

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DateRangeUtils {

    fun daysBetween(
        firstDate: LocalDate,
        secondDate: LocalDate,
    ): Int {
        // Returns the absolute difference whatever the argument order, for example epoch days 10
        // and 7 give 3 both ways. The Duration round trip keeps the same whole-day value.
        return if (firstDate > secondDate) (firstDate.toEpochDays() - secondDate.toEpochDays())
            .toDuration(DurationUnit.DAYS)
            .toInt(DurationUnit.DAYS)
        else (secondDate.toEpochDays() - firstDate.toEpochDays())
            .toDuration(DurationUnit.DAYS)
            .toInt(DurationUnit.DAYS)
    }

    fun isPmTime(timeInKey: String?): Boolean {
        // Null or empty input returns false before any parsing.
        if (timeInKey.isNullOrEmpty()) {
            return false
        }
        val time = DateTimeFormatUtils.parseDateTime(timeInKey, DateTimeFormatUtils.defaultPattern)
        // Hours 12 through 23 count as PM. A string that does not match the pattern throws from
        // the parse.
        return time.hour >= 12
    }

    fun LocalDate.Companion.currentDate(): LocalDate = LocalDateTime.currentDateTime().date
    /**
     * Uses the device's current default time zone, so results change with that setting.
     */
    fun LocalDateTime.Companion.currentDateTime(): LocalDateTime = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

    fun getDatePart(dateTime: String?): String? {
        // Null and empty strings come back unchanged. Otherwise the result is the text before the
        // first "T", or the whole string.
        return if (dateTime.isNullOrEmpty()) {
            dateTime
        } else if (dateTime.contains("T")) {
            dateTime.split("T")[0]
        } else {
            dateTime
        }
    }

    fun getTimePart(startDate: String?): String? {
        // Returns text after the first "T". A string without "T" comes back whole, not as an empty
        // time.
        return if (startDate.isNullOrEmpty()) {
            return startDate
        } else if (startDate.contains("T")) {
            startDate.substringAfter("T")
        } else {
            startDate
        }
    }
}
