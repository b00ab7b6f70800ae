/*
 * Writes one debug line to Android's log, with a non-null extra joined after the message by a
 * space.
 */
package logging

import android.util.Log

/**
 * Debug log of the data-service client; the second argument (an extra object) is appended when set.
 */
object Logger {
    fun log(tag: String, extra: Any?, message: String) {
        Log.d(tag, if (extra == null) message else "$message $extra")
    }
}
