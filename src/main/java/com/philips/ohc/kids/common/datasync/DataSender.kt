/*
 * Runs one HTTP request for each subclass instance against the DataSyncManager's base URL and
 * reports the outcome. Subclasses supply the method, URL, headers and body through the four
 * abstract hooks. executeNetworkCall picks a private executor by method string and builds the
 * request on the shared client. It then passes the status and body text to sendHttpResponse, which
 * notifies the optional listener and, for codes of 400 or more, the DataSyncManager. Any exception
 * becomes a synthetic 5000 response on the same path.
 */
package com.philips.ohc.kids.common.datasync

import com.philips.ohc.kids.common.network.getHttpClient
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.call.body
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.GlobalScope
import kotlinx.serialization.json.Json
import logging.DataCoreLogger
import kotlin.coroutines.CoroutineContext

/**
 * dataSyncManager supplies the base URL, header values and error sink; listener may be null, and
 * then only error codes are reported, to the manager.
 */
abstract class DataSender(
    private val dataSyncManager: DataSyncManager,
    private val listener: HttpResponseListener?
) {

    companion object {
    /**
     * All DataSender instances share one client. Headers are logged, so the Authorization
     * value must stay sanitized below.
     */
    private val httpClient: HttpClient = getHttpClient {
        // HEADERS level logs request and response lines with their headers, not bodies, through
        // DataCoreLogger under one fixed tag.
        install(Logging) {
            level = LogLevel.HEADERS
            logger = object : Logger {
                override fun log(message: String) {
                    DataCoreLogger.log(message, tag = "PhotoAPI HTTPClient")
                }
            }
            // Keep the access token out of the request logs
            sanitizeHeader { header -> header == HttpHeaders.Authorization }
        }
        install(ContentNegotiation) {
            // ignoreUnknownKeys lets response fields missing from a target type pass, and
            // isLenient accepts relaxed JSON syntax.
            json(Json {
                ignoreUnknownKeys = true
                isLenient = true
            })
        }
    }
    }

    /**
     * Must equal an HttpMethod value such as "POST" exactly; any other string makes no network
     * call and yields the fallback response.
     */
    abstract fun getRequestMethod(): String
    abstract fun buildUrl(baseUrl: String): String
    /**
     * Called each time a request is built, so a list from getDefaultHeaders reads the manager's
     * current token and IDs at call time.
     */
    abstract fun getHeaders(): List<Pair<String, String>>
    /**
     * Only the POST and PUT paths send this; GET and DELETE ignore it.
     */
    abstract fun getRequestBody(): String?

    private suspend fun executeDeleteNetworkCall(finalUrl: String): HttpResponse {
        val request = HttpRequestBuilder().apply {
            url(finalUrl)
            headers {
                getHeaders().forEach { header ->
                    append(header.first, header.second)
                }
            }
            method = HttpMethod.Delete
        }
        return HttpStatement(request, httpClient).execute()
    }

    private suspend fun executeGetNetworkCall(finalUrl: String): HttpResponse {
        val request = HttpRequestBuilder().apply {
            url(finalUrl)
            headers {
                getHeaders().forEach { header ->
                    append(header.first, header.second)
                }
            }
            method = HttpMethod.Get
        }
        return HttpStatement(request, httpClient).execute()
    }

    private suspend fun executePostNetworkCall(finalUrl: String, body: String?): HttpResponse {
        val request = HttpRequestBuilder().apply {
            url(finalUrl)
            headers {
                getHeaders().forEach { header ->
                    append(header.first, header.second)
                }
            }
            // The string is sent as given; nothing is serialized here.
            setBody(body)
            // Only header names are logged, so values such as the token stay out of this line.
            DataCoreLogger.log("DataCoreClient : Headers " + headers.names(), tag = "DataCoreClient")
            method = HttpMethod.Post
        }

        return HttpStatement(request, httpClient).execute()
    }

    private suspend fun executePutNetworkCall(finalUrl: String, body: String?): HttpResponse {
        val request = HttpRequestBuilder().apply {
            url(finalUrl)
            headers {
                getHeaders().forEach { header ->
                    append(header.first, header.second)
                }
            }
            setBody(body)
            method = HttpMethod.Put
        }
        return HttpStatement(request, httpClient).execute()
    }

    /**
     * Used when the method string matches no branch: it reports 200 with empty headers and body,
     * so sendHttpResponse passes an empty message to the listener and never notifies the manager.
     */
    private fun createFallbackResponse(): HttpResponse {
        return object : HttpResponse() {
            override val call: HttpClientCall get() = HttpClientCall(httpClient)
            override val status: HttpStatusCode get() = HttpStatusCode.OK
            override val version: HttpProtocolVersion get() = HttpProtocolVersion.HTTP_1_1
            override val requestTime: GMTDate get() = GMTDate.START
            override val responseTime: GMTDate get() = GMTDate.START
            override val headers: Headers get() = Headers.Empty
            @OptIn(io.ktor.utils.io.InternalAPI::class)
            override val rawContent: ByteReadChannel get() = ByteReadChannel.Empty
            override val coroutineContext: CoroutineContext get() = GlobalScope.coroutineContext
        }
    }

    /**
     * The listener hears every status before the manager; the manager hears only 400 and above.
     * For example, 404 reaches both, while 204 reaches only the listener.
     */
    private fun sendHttpResponse(statusCode: Int, responseMessage: String) {
        DataCoreLogger.d(
            "DataSender",
            null,
            "sendHttpResponse():: Response Code:$statusCode response: $responseMessage"
        )

        listener?.onResponse(statusCode, responseMessage)

        // Forward error responses to the DataSyncManager
        if (statusCode >= 400) {
            dataSyncManager.notifyError(statusCode, responseMessage)
        }
    }

    suspend fun executeNetworkCall() {
        try {
            val methodType = getRequestMethod()
            // Matching is exact and case-sensitive, so "post" falls through to the fallback.
            val response = when (methodType) {
                HttpMethod.Post.value -> {
                    executePostNetworkCall(
                        buildUrl(dataSyncManager.baseUrl),
                        getRequestBody()
                    )
                }

                HttpMethod.Get.value -> {
                    executeGetNetworkCall(buildUrl(dataSyncManager.baseUrl))
                }

                HttpMethod.Put.value -> {
                    executePutNetworkCall(
                        buildUrl(dataSyncManager.baseUrl),
                        getRequestBody()
                    )
                }

                HttpMethod.Delete.value -> {
                    executeDeleteNetworkCall(buildUrl(dataSyncManager.baseUrl))
                }

                else -> {
                    createFallbackResponse()
                }
            }
            // The body is read here and again on the next line; both reads sit inside the try, so
            // a failing read ends on the 5000 path.
            DataCoreLogger.i(
                "",
                null,
                "Status Code :: " + response.status.value + " response :: " + response.body<String>()
            )

            sendHttpResponse(response.status.value, response.body<String>().toString())
        } catch (e: Exception) {
            DataCoreLogger.log("DataCoreClient : Exception occurred executeNetworkCall ${e.message}", tag = "DataCoreClient")

            // 5000 is at least 400, so this reaches both the listener and
            // dataSyncManager.notifyError.
            sendHttpResponse(5000, "Network Error Occurred")
        }
    }

    /**
     * Built fresh on each call from the manager's current values, with Content-Type fixed to JSON;
     * BulkMomentsDataSender returns this list from getHeaders.
     */
    fun getDefaultHeaders(): List<Pair<String, String>> {
        val headers = listOf<Pair<String, String>>(
            Pair(HttpHeaders.ContentType, "application/json"),
            Pair(HttpHeaders.Authorization, dataSyncManager.getAuthorizationHeader()),
            Pair("api-version", dataSyncManager.apiVersion),
            Pair("applicationName", dataSyncManager.platformName),
            Pair("propositionName", dataSyncManager.platformPropName),
            Pair("subjectId", dataSyncManager.performerUID)
        )
        return headers
    }
}
