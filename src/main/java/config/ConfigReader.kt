/*
 * Reads one string setting and passes it, or the default, to the callback synchronously on the
 * caller's thread.
 */
package config

import com.philips.cl.di.ohc.kids.userdata.AppInfraHolder
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface.AppConfigurationError

/**
 * Reads a setting of the app configuration (AppInfra's configuration, group "S4K") and hands it
 * to the callback. The default is handed on when AppInfra is not built yet or the key is absent.
 */
object ConfigReader {

    private const val GROUP = "S4K"

    fun fetch(key: String, default: String, callback: (String?) -> Unit) {
        val config = AppInfraHolder.getAppInfra()?.configInterface
        // A value that is not a String counts as absent: the safe cast gives null and the default
        // is passed on. The error object is not examined afterwards.
        val value = config?.getPropertyForKey(key, GROUP, AppConfigurationError()) as? String
        callback(value ?: default)
    }
}
