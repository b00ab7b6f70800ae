package util.date

/**
 * Calls produce no output; only argument evaluation costs anything.
 */
object DebugLog {

    // Intentionally does nothing; messages are discarded.
    fun log(tag: String, message: String) {
    }
}
