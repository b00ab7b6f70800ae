/*
 * Parses and formats dates and date-times with java.time formatters in the default locale, then
 * converts to and from kotlinx types. Blank input never fails: it yields the current date or time
 * from DateRangeUtils. Non-blank input that does not match the pattern throws from the java.time
 * parser.
 */
package util.date

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.datetime.toKotlinLocalDateTime

object DateTimeFormatUtils {

    private val pattern by lazy {
        createPattern()
    }

    private fun createPattern(): String {
        // The 'T' and 'Z' are quoted literals, so the trailing Z must be present but is not read
        // as a zone. Parsed times are treated as local.
        return "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }

    val defaultPattern: String
        get() = pattern

    fun parseDate(s: String?): kotlinx.datetime.LocalDate {
        // Null or blank input gives today's date.
        return if (s.isNullOrBlank()) {
            with(DateRangeUtils) { kotlinx.datetime.LocalDate.currentDate() }
        } else {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
            // Expects exactly year-month-day text. A trailing time part fails the parse.
            LocalDate.parse(s, formatter).toKotlinLocalDate()
        }
    }

    fun formatDateTime(dateTime: kotlinx.datetime.LocalDateTime?, pattern: String): String {
        // A null date-time formats as an empty string.
        return if (dateTime == null) {
            ""
        } else {
            val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
            formatter.format(dateTime.toJavaLocalDateTime())
        }
    }

    fun parseDateTime(s: String?, pattern: String): kotlinx.datetime.LocalDateTime {
        // Null or blank input gives the current date-time in the system zone.
        return if (s.isNullOrBlank()) {
            with(DateRangeUtils) { kotlinx.datetime.LocalDateTime.currentDateTime() }
        } else {
            val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
            LocalDateTime.parse(s, formatter).toKotlinLocalDateTime()
        }
    }
}
