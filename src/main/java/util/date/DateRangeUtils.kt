package util.date

import ci.a_2
import ci.c_2
import kotlin.time.DurationUnit

object DateRangeUtils {

    fun daysBetween(
        firstDate: hi.e_2,
        secondDate: hi.e_2,
    ): Int {
        // Subtracts the smaller value from the larger, so the result is never negative whatever
        // the argument order.
        return if (firstDate > secondDate) a_2.P(
            c_2.s(
                firstDate.c() - secondDate.c(),
                DurationUnit.DAYS,
            ),
            DurationUnit.DAYS
        )
        else a_2.P(
            c_2.s(
                secondDate.c() - firstDate.c(),
                DurationUnit.DAYS,
            ),
            DurationUnit.DAYS
        )
    }

    /**
     * Null or empty input is false. Any other input must match defaultPattern, or the parse
     * throws.
     */
    fun isPmTime(timeInKey: String?): Boolean {
        if (timeInKey.isNullOrEmpty()) {
            return false
        }
        val time = DateTimeFormatUtils.parseDateTime(timeInKey, DateTimeFormatUtils.defaultPattern)
        return time.j() >= 12
    }

    fun hi.e_2.Companion.currentDate(): hi.e_2 = hi.f_2.currentDateTime().c()
    fun hi.f_2.Companion.currentDateTime(): hi.f_2 = hi.i_2.a(hi.a_2.a.a(), hi.h_2.Companion.a())

    /**
     * Returns the text before the first "T". Null, empty and T-less input come back unchanged.
     */
    fun getDatePart(dateTime: String?): String? {
        return if (dateTime.isNullOrEmpty()) {
            dateTime
        } else if (dateTime.contains("T")) {
            dateTime.split("T")[0]
        } else {
            dateTime
        }
    }

    /**
     * Returns everything after the first "T". Null, empty and T-less input come back unchanged.
     */
    fun getTimePart(startDate: String?): String? {
        return if (startDate.isNullOrEmpty()) {
            return startDate
        } else if (startDate.contains("T")) {
            startDate.substringAfter("T")
        } else {
            startDate
        }
    }
}
