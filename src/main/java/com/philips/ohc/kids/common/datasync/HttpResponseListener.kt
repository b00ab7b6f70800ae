/*
 * The response parameter is nullable, so implementations must handle a missing body.
 */
package com.philips.ohc.kids.common.datasync

/**
 * Receives the outcome of one data-service request: the HTTP status (5000 when the request threw)
 * and the response body.
 */
interface HttpResponseListener {
    fun onResponse(responseCode: Int, response: String?)
}
