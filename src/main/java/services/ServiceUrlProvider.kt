/*
 * Resolves one service id to a URL asynchronously through AppInfra's service discovery and hands
 * the result, or null, to a callback. The id goes in as a one-element list. On success the
 * matching entry's URL loses its trailing slashes and gets the caller's path appended; every
 * failure path logs before calling back with null.
 */
package services

import com.philips.cl.di.ohc.kids.userdata.AppInfraHolder
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService

/**
 * Looks up service URLs (for example "ds.dataservice", the data service) through AppInfra's
 * service discovery, with the home-country preference.
 */
object ServiceUrlProvider {
    private const val TAG = "ServiceUrlProvider"

    /**
     * Calls back with the URL of the service, without a trailing slash, followed by path ("" for
     * none). It calls back with null when AppInfra does not exist yet, the lookup fails or the
     * service has no URL.
     */
    fun getServiceUrl(serviceId: String, path: String, callback: (String?) -> Unit) {
        // Null when AppInfra has not been built yet, which ends the lookup before any discovery
        // call.
        val discovery = AppInfraHolder.getAppInfra()?.serviceDiscovery
        if (discovery == null) {
            OHCLogger.e(TAG, "No service discovery for $serviceId")
            callback(null)
            return
        }
        discovery.getServicesWithCountryPreference(
            arrayListOf(serviceId),
            object : ServiceDiscoveryInterface.OnGetServiceUrlMapListener {
                override fun onSuccess(services: Map<String, ServiceDiscoveryService>) {
                    // All trailing slashes go, and a URL left empty counts as none: configUrls
                    // "svc//" with path "/items" gives "svc/items".
                    val url = services[serviceId]?.configUrls?.trimEnd('/')?.takeIf { it.isNotEmpty() }
                    if (url == null) {
                        OHCLogger.e(TAG, "No URL for $serviceId")
                    }
                    // path is appended as given, so a path without a leading slash runs straight
                    // into the URL's last segment.
                    callback(url?.let { it + path })
                }

                override fun onError(error: ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES, message: String) {
                    OHCLogger.e(TAG, "Lookup of $serviceId failed: $error $message")
                    callback(null)
                }
            },
            null
        )
    }
}
