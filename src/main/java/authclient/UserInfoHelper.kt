/*
 * Holds one lazily created AuthSatk per process, built after the app infrastructure is
 * initialized. Tokens are read from and written to a private preferences file. Each exchange or
 * refresh first blocks on a service-discovery lookup. It then reuses or rebuilds the
 * PhAuthTokenClient for the returned URL, using signing keys from the app configuration. All
 * AuthSatk log output goes to Android's Log under one tag.
 */
package authclient

import android.content.Context
import android.util.Log
import com.philips.cl.di.ohc.kids.userdata.AppInfraHolder
import com.philips.platform.appinfra.apisigning.HSDPPHSApiSigning
import com.philips.platform.appinfra.appconfiguration.AppConfigurationInterface.AppConfigurationError
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService
import com.philips.platform.authsatk.AuthSatKApiVersion
import com.philips.platform.authsatk.LogLevel
import com.philips.platform.authsatk.StorageException
import com.philips.platform.authsatk.StorageKey
import com.philips.platform.authsatk.client.ph.PhAuthTokenClient
import com.philips.platform.authsatk.impl.AuthSatkImpl
import fd.AuthSatk
import fd.Logger
import fd.TokenStorage
import gd.AuthClient
import gd.ExchangeResult
import gd.RefreshResult
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The app's one AuthSatk: AuthSatkImpl over PhAuthTokenClient, with the tokens kept in the app's
 * SharedPreferences. The PH token server's base URL comes from service discovery (service id
 * SERVICE_ID), looked up on AuthSatkImpl's background thread before each request.
 */
class UserInfoHelper private constructor(context: Context) {

    val authSatk: AuthSatk

    init {
        // Runs before the AuthSatk exists, so the discovery and configuration lookups made during
        // later requests can find the infrastructure.
        AppInfraHolder.initAppInfra(context)
        authSatk = AuthSatkImpl(LOGGER, PreferencesTokenStorage(context), DiscoveredPhClient())
    }

    /** Keeps each StorageKey's value under the key's name in one preferences file. */
    private class PreferencesTokenStorage(context: Context) : TokenStorage {
        private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

        override fun save(key: StorageKey, value: String) {
            // commit() writes synchronously and reports success, which lets a failed write surface
            // as StorageException naming the key; apply() returns no result.
            if (!prefs.edit().putString(key.name, value).commit()) {
                throw StorageException("Could not write preferences", key)
            }
        }

        /**
         * A key that was never saved reads as null.
         */
        override fun load(key: StorageKey): String? = prefs.getString(key.name, null)
    }

    /**
     * Finds the PH server through service discovery and hands the call to a PhAuthTokenClient for
     * that URL (made again only when the URL changes). A failed lookup throws, which AuthSatkImpl
     * reports to its listener as an error.
     */
    private class DiscoveredPhClient : AuthClient {
        /**
         * Cache of the last discovered URL and its client, read and written only inside the
         * synchronized phClient.
         */
        private var baseUrl: String? = null
        private var client: PhAuthTokenClient? = null

        override fun exchangeToken(
            loginId: String,
            openIdAccessToken: String,
            listener: (Result<ExchangeResult>) -> Unit
        ) = phClient().exchangeToken(loginId, openIdAccessToken, listener)

        override fun refreshToken(
            userId: String,
            refreshToken: String,
            listener: (Result<RefreshResult>) -> Unit
        ) = phClient().refreshToken(userId, refreshToken, listener)

        /**
         * Discovery runs on every call, before the cache check; e.g. the same URL twice reuses one
         * client, while a changed URL replaces it. Because the method is synchronized, concurrent
         * requests wait for each other's lookup.
         */
        @Synchronized
        private fun phClient(): PhAuthTokenClient {
            val url = discoverBaseUrl()
            val current = client
            if (current != null && url == baseUrl) {
                return current
            }
            return PhAuthTokenClient(LOGGER, signer(), url, APPLICATION_NAME, API_VERSION).also {
                client = it
                baseUrl = url
            }
        }

        private fun discoverBaseUrl(): String {
            val discovery = AppInfraHolder.getAppInfra()?.serviceDiscovery
                ?: throw IllegalStateException("Service discovery is not available")
            // The latch turns the asynchronous lookup into a blocking one that holds the calling
            // thread for up to DISCOVERY_TIMEOUT_SECONDS.
            val answered = CountDownLatch(1)
            var url: String? = null
            // Stays at this default when discovery succeeds but returns no URL for the id, so the
            // thrown message says so.
            var failure = "no URL for $SERVICE_ID"
            discovery.getServicesWithCountryPreference(
                arrayListOf(SERVICE_ID),
                object : ServiceDiscoveryInterface.OnGetServiceUrlMapListener {
                    override fun onSuccess(services: Map<String, ServiceDiscoveryService>) {
                        // A missing entry or null configUrls leaves url null, which the final
                        // check rejects.
                        url = services[SERVICE_ID]?.configUrls
                        answered.countDown()
                    }

                    override fun onError(
                        error: ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES,
                        message: String
                    ) {
                        failure = "$error: $message"
                        answered.countDown()
                    }
                },
                null
            )
            // No callback within the timeout counts as a failure, not as an empty result.
            if (!answered.await(DISCOVERY_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                throw IllegalStateException("Service discovery did not answer for $SERVICE_ID")
            }
            // Trailing slashes are removed, so a base URL ending in "/" loses it, and a value made
            // only of slashes becomes empty and is rejected.
            return url?.trimEnd('/')?.takeIf { it.isNotEmpty() }
                ?: throw IllegalStateException("Service discovery failed: $failure")
        }

        /** Signing keys from the app configuration (group AuthSatk), else the local ones. */
        private fun signer(): HSDPPHSApiSigning {
            // Without the infrastructure or its configuration every value is null, and as? also
            // turns a non-String property into null; each null falls back to its local constant.
            val config = AppInfraHolder.getAppInfra()?.configInterface
            fun value(key: String): String? =
                config?.getPropertyForKey(key, CONFIG_GROUP, AppConfigurationError()) as? String
            return HSDPPHSApiSigning(
                value("sharedKey") ?: LOCAL_SHARED_KEY,
                value("secretKey") ?: LOCAL_SECRET_KEY
            )
        }
    }

    companion object {
        /** Service discovery id of the PH token server. */
        const val SERVICE_ID = "authsatk.ph"
        private const val APPLICATION_NAME = "Sonicare4Kids"
        private val API_VERSION = AuthSatKApiVersion.API_VERSION_1
        private const val PREFS = "authSatk"
        private const val CONFIG_GROUP = "AuthSatk"
        private const val LOCAL_SHARED_KEY = "s4k-local-shared-key"
        private const val LOCAL_SECRET_KEY = "s4k-local-secret-key"
        private const val DISCOVERY_TIMEOUT_SECONDS = 30L

        private val LOGGER = object : Logger {
            override fun log(level: LogLevel, tag: String, message: String) {
                val priority = when (level) {
                    LogLevel.ERROR -> Log.ERROR
                    LogLevel.WARNING -> Log.WARN
                    LogLevel.INFO -> Log.INFO
                    LogLevel.DEBUG -> Log.DEBUG
                    LogLevel.VERBOSE -> Log.VERBOSE
                }
                // Everything is logged under the tag "AuthSatk", with the library's own tag moved
                // into the message; e.g. INFO, tag "Exchange" and message "ok" print "Exchange:
                // ok" at Log.INFO.
                Log.println(priority, "AuthSatk", "$tag: $message")
            }
        }

        private var instance: UserInfoHelper? = null

        /**
         * Synchronized lazy creation, so later calls ignore their context. The application context
         * is preferred so the singleton holds no activity, and the given context is used when that
         * is null.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): UserInfoHelper =
            instance ?: UserInfoHelper(context.applicationContext ?: context).also { instance = it }
    }
}
