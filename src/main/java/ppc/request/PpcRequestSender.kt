/*
 * Sends one PPC request in two stages after start is called. First it asks AppInfra service
 * discovery for the base URL of the request's service ID, and ServiceUrlListener receives the
 * answer. Then it builds a GsonCustomRequest on that URL and queues it on the AppInfra rest
 * client. Results reach the caller only through the success or error listener, with errors 3000,
 * 3001, 3005, 3006 or whatever PpcRequest.getError builds.
 */
package ppc.request

import com.google.gson.JsonObject
import com.philips.platform.appinfra.logging.LoggingInterface
import com.philips.platform.appinfra.logging.LoggingInterface.LogLevel.DEBUG
import com.philips.platform.appinfra.rest.request.GsonCustomRequest
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface.OnErrorListener.ERRORVALUES
import com.philips.platform.appinfra.servicediscovery.ServiceDiscoveryInterface.OnGetServiceUrlMapListener
import com.philips.platform.appinfra.servicediscovery.model.ServiceDiscoveryService
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.model.response.PPCResponseData
import provider.AppInfraProvider
import request.PpcRequest

internal class PpcRequestSender internal constructor(
    private val ppcRequest: PpcRequest,
    private val successListener: (response: PPCResponseData) -> Unit,
    private val errorListener: (error: PPCError) -> Unit
) {

    private val logger: LoggingInterface? = AppInfraProvider.getInstance().getLoggingInterface()

    private val tag: String = PpcRequestSender::class.java.simpleName

    fun start() = fetchServiceUrl(ppcRequest)

    private fun fetchServiceUrl(request: PpcRequest) {
        logger?.log(
            DEBUG,
            tag,
            "fetchServiceUrlFromSD called for Service ID : ${request.getServiceID()} "
        )
        // Discovery takes a list of IDs, so the single service ID is wrapped in a one-element
        // list.
        val serviceIDList = ArrayList<String>()
        serviceIDList.add(request.getServiceID())
        // If AppInfra or its service discovery is null, the lookup is skipped and neither listener
        // is called.
        AppInfraProvider.getInstance().getAppInfra()?.serviceDiscovery?.getServicesWithCountryPreference(
            serviceIDList,
            ServiceUrlListener(request),
            request.getCountryPreference()
        )
    }

    /**
     * ServiceUrlListener calls this with the discovered base URL, and PpcRequest.getUrl turns that
     * URL into the final request URL.
     */
    fun sendRequest(url: String) {
        val restClient = AppInfraProvider.getInstance().getAppInfra()?.restClient
        GsonCustomRequest(
            ppcRequest.getHttpMethod(),
            ppcRequest.getUrl(url),
            JsonObject::class.java,
            {
                logger?.log(DEBUG, tag, "success response received $it")
                // A JSON null body is reported as error 3001 instead of being passed to the
                // parser.
                if (it.isJsonNull) {
                    errorListener.invoke(PPCError(3001, "API response contains empty data"))
                    return@GsonCustomRequest
                }
                // Any exception while parsing becomes error 3000, including the one the !! throws
                // when setJsonResponse returns null.
                try {
                    successListener.invoke(ppcRequest.setJsonResponse(it)!!)
                } catch (ex: Exception) {
                    errorListener.invoke(PPCError(3000, "Error in parsing of response data"))
                }
            },
            {
                // Uses the raw response body when the server sent one and otherwise the error's
                // class name, so getError always gets some text; String decodes the bytes with the
                // platform default charset.
                val errorMessage = it?.networkResponse?.data ?: it.javaClass.simpleName.toByteArray()
                val responseString = String(errorMessage)
                logger?.log(
                    DEBUG,
                    tag,
                    "request failed with error code : ${it?.networkResponse?.statusCode} and  message : ${it?.message}"
                );
                logger?.log(DEBUG, tag, "request failed with error code :$responseString")
                errorListener.invoke(ppcRequest.getError(responseString)!!)
            },
            ppcRequest.getRequestBody(),
            ppcRequest.getContentTypeValue(),
            null,
            ppcRequest.getHeaders()
        ).run {
            // The request only runs once it is added to the rest client's queue, and with no
            // client or queue it is dropped without a callback.
            restClient?.requestQueue?.add(this)
        }
    }

    inner class ServiceUrlListener(private val ppcRequest: PpcRequest) :
        OnGetServiceUrlMapListener {

        override fun onError(error: ERRORVALUES, message: String) {
            logger?.log(
                DEBUG,
                tag,
                "Url download failed : error - $message "
            )
            // A message of "timeout" with an error named X gives "X : timeout", while a blank
            // message leaves just the name.
            val errorMessage = if (message.isNotBlank()) "${error.name} : $message"
            else error.name
            errorListener.let {
                it.invoke(
                    PPCError(
                        3006,
                        "Service url download from service discovery is failed",
                        errorMessage
                    )
                )
            }
        }

        override fun onSuccess(urlMap: Map<String, ServiceDiscoveryService>) {
            val service = urlMap[ppcRequest.getServiceID()]
            val serviceUrl = service?.configUrls
            // When the map lacks the service ID, toString on the null locale passes the text
            // "null" to setLocale.
            AppInfraProvider.getInstance().setLocale(urlMap[ppcRequest.getServiceID()]?.locale.toString())
            logger?.log(
                DEBUG,
                tag,
                "Url downloaded : $serviceUrl "
            );
            // A missing entry, null configUrls or a blank URL all end as error 3005; otherwise the
            // smart-cast URL goes on to sendRequest.
            if (serviceUrl.isNullOrBlank()) errorListener.let {
                it.invoke(
                    PPCError(
                        3005,
                        "Service url fetched from service discovery is empty"
                    )
                )
            }

            else sendRequest(serviceUrl)
        }

    }
}
