/*
 * Sends a signed JSON request through Volley and turns the reply into a PHResponse or a typed
 * VolleyError. Construction builds a Moshi adapter for PHResponse of exchangeClass. When Volley
 * first asks for headers, buildSignedHeaders assembles them and signs the method, path, query,
 * headers and body with the signer. parseNetworkResponse then checks the HTTP status, parses the
 * JSON envelope and checks its responseCode. Only a parsed success reaches deliverResponse, which
 * hands it to deliverParsed and from there to successListener.
 */
package com.philips.platform.authsatk.client.ph

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.philips.platform.appinfra.apisigning.HSDPPHSApiSigning
import com.philips.platform.authsatk.AuthSatKApiVersion
import com.philips.platform.authsatk.LogLevel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import fd.Logger
import net.jalvovia.httpMethodName
import id.ClickAction
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.net.URL
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

open class PHRequest(private val logger: Logger,
                private val exchangeClass: Class<*>,
                method: Int,
                private val url: URL,
                private val apiVersion: AuthSatKApiVersion,
                private val signer: HSDPPHSApiSigning,
                private val accessToken: String? = null,
                private val requestBody: String,
                private val successListener: Response.Listener<PHResponse<*>>,
                listener: Response.ErrorListener?
) : Request<Any?>(method, url.toString(), listener) {
    /**
     * Built once per request during construction, with exchangeClass already set as a constructor
     * property.
     */
    private val responseAdapter: JsonAdapter<*> = createResponseAdapter()
    /**
     * Lazy, so the headers, SignedDate and signature are computed on the first getHeaders call and
     * the same map is returned on every later call, keeping one signature tied to one SignedDate.
     */
    private val headers: Lazy<LinkedHashMap<String, String>> = lazy { buildSignedHeaders() }

    override fun deliverResponse(response: Any?) {
        // The cast holds because success is the only path that yields a non-error Response, and it
        // always carries a PHResponse.
        deliverParsed(response as PHResponse<*>)
    }

    /**
     * Encoded with paramsEncoding, UTF-8, which matches the charset named in getBodyContentType.
     */
    override fun getBody(): ByteArray = requestBody.toByteArray(Charset.forName(paramsEncoding))

    override fun getBodyContentType(): String = "application/json; charset=$paramsEncoding"

    override fun getHeaders(): MutableMap<String, String> = lazyHeaders()

    override fun getParamsEncoding(): String = StandardCharsets.UTF_8.name()

    override fun parseNetworkError(volleyError: VolleyError?): VolleyError {
        logger.log(LogLevel.VERBOSE, "PH Request", "Sending request failed with volley error: [message="
                + "${volleyError?.message}]");
        // Every network error, even a null one, is wrapped in PHNetworkError.
        return PHNetworkError(volleyError)
    }

    protected open fun deliverParsed(response: PHResponse<*>) {
        successListener.onResponse(response)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<Any?> {
        val statusCode = response.statusCode

        logger.log(LogLevel.DEBUG, "PH Request parsing", "Parsing request [statusCode=" + statusCode + "]")

        // There are two checks. The HTTP status must be exactly 200, so a 201 or 204 becomes
        // PHHttpError. Then the envelope's responseCode string must equal "200", so responseCode
        // "401" under HTTP 200 becomes PHServiceError.
        return if (statusCode != 200) parseHttpError(response)
        else {
            // The body is read as UTF-8 whatever charset the response declares.
            val jsonString: String = String(response.data, Charsets.UTF_8)
            try {
                when(val exchange = responseAdapter.fromJson(jsonString) as PHResponse<*>?) {
                    null -> parseError(ParseException("Json parser returned null"))
                    else -> when ("200" == exchange.responseCode) {
                        true -> success(response, exchange)
                        false -> serviceError(response, exchange)
                    }
                }
            } catch (e: JsonDataException) {
                parseError(e)
            } catch (e: IOException) {
                parseError(e)
            }
        }
    }

    private fun buildSignedHeaders(): LinkedHashMap<String, String> {
        val headers: LinkedHashMap<String, String> = linkedMapOf(
                "Accept" to "application/json",
                "Api-version" to apiVersion.version,
                "SignedDate" to ClickAction.signedDate()
        )

        // Added only when a token was given, and then it is part of the signed header set.
        accessToken?.let {
            headers["accessToken"] = it
        }

        return headers.also {
            val method = httpMethodName(method)
            val path = url.path
            // A URL without a query is signed with an empty query string.
            val query = url.query ?: ""

            // the access token is kept out of the log
            logger.log(LogLevel.VERBOSE, "PH Token Request Signing", "Signing request [requestMethod="
                    + method + ", dhpUrl=" + path + ", queryString=" + query + ", headers="
                    + it.filterKeys { key -> key != "accessToken" }
                    + ", requestBody=" + requestBody + "]")

            // Signing runs over the map before Authorization is put in, so the signature covers
            // Accept, Api-version, SignedDate and any accessToken, but not itself.
            val signature: String = signer.createSignature(method, query, it, path, requestBody)
            it["Authorization"] = signature.trim()
        }
    }

    private fun createResponseAdapter(): JsonAdapter<*> {
        // For exchangeClass PHUser this gives PHResponse<PHUser>; the annotated PHResponse leads
        // Moshi to PHResponseJsonAdapter with that single type argument.
        val newType: ParameterizedType = Types.newParameterizedType(PHResponse::class.java, exchangeClass)
        return Moshi.Builder().build().adapter<Any?>(newType)
    }

    private fun lazyHeaders() = headers.value

    private fun parseError(e: Throwable) = Response.error<Any?>(ParseError(e))

    private fun success(response: NetworkResponse, exchange: PHResponse<*>) =
            Response.success<Any?>(exchange, HttpHeaderParser.parseCacheHeaders(response))

    private fun parseHttpError(response: NetworkResponse): Response<Any?> {
        val s = "PH responded with status code ${response.statusCode}"
        // Keeps the HTTP status and the raw body text on the error.
        return Response.error<Any?>(PHHttpError(s, response.statusCode, String(response.data)))
    }

    private fun serviceError(response: NetworkResponse, exchange: PHResponse<*>): Response<Any?> {
        val s = "PH responded with response code ${exchange.responseCode}"
        // Reached only under HTTP 200, so statusCode here is 200; the envelope's code and message
        // describe the failure.
        return Response.error<Any?>(PHServiceError(s, response.statusCode, exchange.responseCode,
                exchange.responseMessage))
    }
}
