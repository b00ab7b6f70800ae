package util.date

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object DateTimeFormatUtils {

    private val pattern by lazy {
        createPattern()
    }

    private fun createPattern(): String {
        // The quoted 'T' and 'Z' are literals. A trailing Z is matched as text and no offset is
        // read from it.
        return "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }

    val defaultPattern: String
        get() = pattern

    /**
     * Null or blank input yields the current date instead of failing. Other input must be exactly
     * yyyy-MM-dd, or the parse throws.
     */
    fun parseDate(s: String?): hi.e_2 {
        return if (s.isNullOrBlank()) {
            with(DateRangeUtils) { hi.e_2.currentDate() }
        } else {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.getDefault())
            hi.b_2.b(LocalDate.parse(s, formatter))
        }
    }

    /**
     * A null value gives an empty string rather than throwing.
     */
    fun formatDateTime(dateTime: hi.f_2?, pattern: String): String {
        return if (dateTime == null) {
            ""
        } else {
            val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
            formatter.format(hi.b_2.a(dateTime))
        }
    }

    /**
     * Null or blank input yields the current date-time. Otherwise s must match the pattern
     * exactly, or the parse throws.
     */
    fun parseDateTime(s: String?, pattern: String): hi.f_2 {
        return if (s.isNullOrBlank()) {
            with(DateRangeUtils) { hi.f_2.currentDateTime() }
        } else {
            val formatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
            hi.b_2.c(LocalDateTime.parse(s, formatter))
        }
    }
}
