/*
 * Describes one post-purchase-care call as overridable answers a sender reads: the service id to
 * resolve, then method, URL, body, content type and headers, and afterwards how the JSON answer or
 * error body becomes a result. The defaults describe a bare GET to the resolved URL, so subclasses
 * override only what differs. PpcUserRequest adds the registration service id and a bearer token.
 */
package request

import com.android.volley.Request
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.model.response.PPCResponseData

/**
 * One call of a post-purchase-care service: the service id that service discovery resolves, how
 * the request is sent to the resolved URL, and what its JSON answer or error body becomes.
 */
abstract class PpcRequest {
    abstract fun getServiceID(): String

    /**
     * Null means no country preference is given.
     */
    open fun getCountryPreference(): Map<String, String>? = null

    open fun getHttpMethod(): Int = Request.Method.GET

    open fun getUrl(serviceUrl: String): String = serviceUrl

    open fun getRequestBody(): String? = null

    open fun getContentTypeValue(): String? = null

    open fun getHeaders(): Map<String, String>? = null

    /** The answer as this request's response type; null when it is not one. */
    abstract fun setJsonResponse(response: JsonObject): PPCResponseData?

    /** A failed request; the server's error body stays in underlyingError. */
    open fun getError(response: String): PPCError? =
        PPCError(3003, "Request failed", response)

    /**
     * A new Gson reads the JSON tree into the type; fields absent from the answer are left unset.
     */
    protected fun <T> parse(response: JsonObject, type: Class<T>): T? = Gson().fromJson(response, type)
}

/** Requests on behalf of the signed-in user carry the user's access token. */
abstract class PpcUserRequest(private val accessToken: String) : PpcRequest() {
    override fun getServiceID() = "prodreg.registration"

    /**
     * Sent on every user request; the token is used as given, after "Bearer ".
     */
    override fun getHeaders(): Map<String, String>? = mapOf(
        "Authorization" to "Bearer $accessToken",
        "Accept" to "application/json"
    )
}
