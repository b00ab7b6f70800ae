/*
 * One sink for all log lines; the level and tag let an implementation filter or route them.
 */
package fd

import com.philips.platform.authsatk.LogLevel

/** Where AuthSatkImpl, PhAuthTokenClient and PHRequest write their log lines. */
interface Logger {
    fun log(level: LogLevel, tag: String, message: String)
}
