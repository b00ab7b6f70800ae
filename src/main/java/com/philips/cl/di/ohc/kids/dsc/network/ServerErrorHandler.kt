/*
 * Turns a backend error reply into a technical-error analytics event. It sends the parsed server
 * message when the body is valid JSON and the raw body otherwise.
 */
package com.philips.cl.di.ohc.kids.dsc.network

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.dsc.core.ServerErrorResponse
import com.philips.cl.di.ohc.kids.utils.OHCLogger

class ServerErrorHandler {

    /**
     * Malformed JSON gives null, and handleError takes that as the cue to send the raw body.
     */
    private fun parseErrorResponse(errorResponse: String?): ServerErrorResponse? {
        return try {
            Gson().fromJson(errorResponse, ServerErrorResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun handleError(responseCode: Int, errorResponse: String) {
        try {
            val serverErrorResponse = parseErrorResponse(errorResponse)
            val analyticsReporter = ErrorAnalyticsReporter()
            if (serverErrorResponse == null) {
                analyticsReporter.sendRawError(responseCode, errorResponse)
            } else {
                // A 401 whose first issue carries code 7005 is not reported. The [0] lookups throw
                // on an empty issue or coding list, and the catch below then logs the error
                // instead of sending it.
                if (responseCode == 401 && serverErrorResponse.issue[0].details.coding[0].code == "7005") {
                    return
                }
                analyticsReporter.sendServerDetails(responseCode, serverErrorResponse)
            }
        } catch (e: Exception) {
            OHCLogger.e(TAG_DATA_CORE, "Error while handling error", e)
        }
    }

    inner class ErrorAnalyticsReporter {
        fun sendServerDetails(responseCode: Int, errorResponse: ServerErrorResponse?) {
            try {
                // Uses the first issue's details text, or an empty string when there is no parsed
                // response.
                val serverMessage = errorResponse?.let { it.issue[0].details.text } ?: ""
                OHCLogger.i(TAG_DATA_CORE, "Server details : $responseCode >> $serverMessage")
                AnalyticsTracker.sendTechnicalError(responseCode.toString(), serverMessage)
            } catch (e: Exception) {
                OHCLogger.e(TAG_DATA_CORE, "Error while sending analytics", e)
            }
        }

        fun sendRawError(responseCode: Int, body: String?) {
            // A null body is sent as an empty string.
            AnalyticsTracker.sendTechnicalError(responseCode.toString(), body ?: "")
        }
    }

    companion object {
        private const val TAG_DATA_CORE = "DataCoreError"
    }
}
