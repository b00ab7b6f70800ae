/*
 * Sends the data-service client's messages to Android's log at debug or info priority.
 */
package logging

import android.util.Log

/**
 * Log of the data-service HTTP client (requests, headers with the token masked, responses).
 */
object DataCoreLogger {
    fun log(message: String, tag: String = "DataCore") {
        Log.d(tag, message)
    }

    /**
     * The extra is added after one space only when it is non-null: message "status" with extra 200
     * logs "status 200".
     */
    fun d(tag: String, extra: Any?, message: String) {
        Log.d(tag, if (extra == null) message else "$message $extra")
    }

    fun i(tag: String, extra: Any?, message: String) {
        Log.i(tag, if (extra == null) message else "$message $extra")
    }
}
