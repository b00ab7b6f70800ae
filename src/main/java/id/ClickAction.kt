/*
 * Creates a new SimpleDateFormat on each call, so concurrent calls share no formatter, since that
 * class is not thread-safe. The UTC time zone keeps the literal Z accurate.
 */
package id

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Makes the SignedDate header of a PH request: the current UTC time in ISO 8601 with millis. */
object ClickAction {
    fun signedDate(): String {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date())
    }
}
