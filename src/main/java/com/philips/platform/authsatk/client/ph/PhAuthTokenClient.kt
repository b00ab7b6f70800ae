/*
 * Sends the two PH authentication calls, token exchange and token refresh, through a Volley
 * RequestQueue and reports each outcome to a caller-supplied callback as a Kotlin Result. Each
 * public method builds a URL from baseUrl and applicationName and a JSON body, then wraps them in
 * a PHRequest together with the signer, apiVersion and a typed response class, and adds that
 * request to the queue. Volley then calls one of two listeners. The response listener unwraps the
 * decoded exchange object into an ExchangeResult or RefreshResult. The error listener maps the
 * VolleyError subtype to an AuthClientException. Both paths share the queue, which is started once
 * at construction, and a single latch that each call replaces after awaiting.
 */
package com.philips.platform.authsatk.client.ph

import com.android.volley.ParseError
import com.android.volley.Request.Method
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.philips.platform.appinfra.apisigning.HSDPPHSApiSigning
import com.philips.platform.authsatk.AuthSatKApiVersion
import com.philips.platform.authsatk.LogLevel
import com.philips.platform.authsatk.client.AuthClientException
import fd.Logger
import gd.AuthClient
import gd.ExchangeResult
import gd.RefreshResult
import org.json.JSONObject
import java.net.URL
import java.util.concurrent.CountDownLatch

/**
 * requestQueue can be injected; when omitted it comes from newRequestQueue(), and either way it is
 * started in init, so callers do not start it themselves.
 */
class PhAuthTokenClient(
    private val logger: Logger,
    private val signer: HSDPPHSApiSigning,
    private val baseUrl: String,
    private val applicationName: String,
    private val apiVersion: AuthSatKApiVersion,
    private val requestQueue: RequestQueue = newRequestQueue()
) : AuthClient {

    /**
     * Shared by exchangeToken and refreshToken; each of them awaits it after queuing its request
     * and then swaps in a fresh one-count latch for the next call.
     */
    private var latch = CountDownLatch(1)

    init {
        requestQueue.start()
    }

    override fun exchangeToken(
        loginId: String,
        openIdAccessToken: String,
        listener: (Result<ExchangeResult>) -> Unit
    ) {
        logger.log(LogLevel.DEBUG, "PH Exchange Token Request", "Creating exchange token request")

        // With baseUrl B and applicationName A the URL is
        // B/authentication/login/openid?applicationName=A; both values are inserted as is, and a
        // string that java.net.URL cannot parse throws MalformedURLException out of this method
        // before anything is queued.
        val exchangeTokenUrl =
            URL("$baseUrl/authentication/login/openid?applicationName=$applicationName")
        val json = JSONObject().put("loginId", loginId).toString()
        // Passing PHExchangeTokenExchange lets PHRequest decode the exchange field into that type,
        // which handleExchangeResponse later casts to; the OpenID access token goes in the slot
        // that refreshToken fills with null.
        val exchangeTokenRequest = PHRequest(
            logger, PHExchangeTokenExchange::class.java, Method.POST, exchangeTokenUrl,
            apiVersion, signer,
            openIdAccessToken, json,
            createExchangeResponseListener(listener), createExchangeErrorListener(listener)
        )
        logger.log(LogLevel.DEBUG, "PH Exchange Token Request", "Sending exchange token request")
        requestQueue.add(exchangeTokenRequest)
        latch.await()
        latch = CountDownLatch(1)
    }

    private fun createExchangeResponseListener(listener: (Result<ExchangeResult>) -> Unit): Response.Listener<PHResponse<*>> {
        latch.countDown()

        return Response.Listener { response ->
            handleExchangeResponse(listener, response)
        }
    }

    private fun handleExchangeResponse(
        listener: (Result<ExchangeResult>) -> Unit,
        response: PHResponse<*>
    ) {
        val phExchange = response.exchange
        // A decoded response without an exchange object is reported as a ParseException naming the
        // JSON path, never as a success.
        if (phExchange == null) {
            val exception =
                ParseException("Missing mandatory field in PH response: $.exchange")
            listener.invoke(Result.failure(exception))
        } else {
            listener.invoke(Result.success((phExchange as PHExchangeTokenExchange).toExchangeRequest()))
        }
    }

    private fun createExchangeErrorListener(listener: (Result<ExchangeResult>) -> Unit): Response.ErrorListener {
        latch.countDown()

        return Response.ErrorListener { error ->
            handleExchangeError(listener, error)
        }
    }

    private fun handleExchangeError(listener: (Result<ExchangeResult>) -> Unit, error: VolleyError) {
        // The PH-specific error types are checked before Volley's ParseError, and every branch
        // keeps the original VolleyError as the cause; any other VolleyError becomes
        // GeneralException.
        val exception: AuthClientException =
            when (error) {
                is PHHttpError -> HttpException(error.statusCode, error.responseBody, error)
                is PHServiceError -> ServiceException(
                    error.statusCode,
                    error.responseCode,
                    error.responseMessage,
                    error
                )
                is PHNetworkError -> NetworkException(error)
                is ParseError -> ParseException(
                    "Failed to decode response body into PHExchangeTokenExchange",
                    error
                )
                else -> GeneralException("Failed to exchange", error)
            }
        listener.invoke(Result.failure(exception))
    }

    override fun refreshToken(
        userId: String,
        refreshToken: String,
        listener: (Result<RefreshResult>) -> Unit
    ) {
        logger.log(LogLevel.DEBUG, "PH Refresh Token Request", "Creating refresh token request")

        val refreshTokenUrl =
            URL("$baseUrl/authentication/users/$userId/refreshToken?applicationName=$applicationName")
        val json = JSONObject().put("refreshToken", refreshToken).toString()
        // Unlike the exchange request, null fills the token slot here; the refresh token travels
        // only in the JSON body built above.
        val refreshTokenRequest = PHRequest(
            logger, PHRefreshTokenExchange::class.java, Method.PUT, refreshTokenUrl,
            apiVersion, signer, null, json,
            createRefreshResponseListener(listener), createRefreshErrorListener(listener)
        )
        logger.log(LogLevel.DEBUG, "PH Refresh Token Request", "Sending refresh token request")
        requestQueue.add(refreshTokenRequest)
        latch.await()
        latch = CountDownLatch(1)
    }

    private fun createRefreshResponseListener(listener: (Result<RefreshResult>) -> Unit): Response.Listener<PHResponse<*>> {
        latch.countDown()

        return Response.Listener { response ->
            handleRefreshResponse(listener, response)
        }
    }

    /**
     * Same shape as handleExchangeResponse, but the exchange is cast to PHRefreshTokenExchange,
     * matching the class given to PHRequest in refreshToken.
     */
    private fun handleRefreshResponse(
        listener: (Result<RefreshResult>) -> Unit,
        response: PHResponse<*>
    ) {
        val phExchange = response.exchange
        if (phExchange == null) {
            val exception =
                ParseException("Missing mandatory field in PH response: $.exchange")
            listener.invoke(Result.failure(exception))
        } else {
            listener.invoke(Result.success((phExchange as PHRefreshTokenExchange).toExchangeRequest()))
        }
    }

    private fun createRefreshErrorListener(listener: (Result<RefreshResult>) -> Unit): Response.ErrorListener {
        latch.countDown()

        return Response.ErrorListener { error ->
            handleRefreshError(listener, error)
        }
    }

    private fun handleRefreshError(listener: (Result<RefreshResult>) -> Unit, error: VolleyError) {
        // Same mapping as handleExchangeError; only the ParseError and fallback messages name the
        // refresh flow.
        val exception: AuthClientException =
            when (error) {
                is PHHttpError -> HttpException(error.statusCode, error.responseBody, error)
                is PHServiceError -> ServiceException(
                    error.statusCode,
                    error.responseCode,
                    error.responseMessage,
                    error
                )
                is PHNetworkError -> NetworkException(error)
                is ParseError -> ParseException(
                    "Failed to decode response body into PHRefreshTokenExchange",
                    error
                )
                else -> GeneralException("Failed to refresh", error)
            }
        listener.invoke(Result.failure(exception))
    }

}
