/*
 * Posts the caller-supplied moments string unchanged as the body, with the shared default headers,
 * and DataSender.executeNetworkCall drives the request.
 */
package com.philips.ohc.kids.common.datasync

import io.ktor.http.HttpMethod

class BulkMomentsDataSender(
    dataSyncManager: DataSyncManager,
    listener: HttpResponseListener?,
    private val moments: String,
    private val operation: String
) : DataSender(dataSyncManager, listener) {

    override fun getRequestMethod(): String = HttpMethod.Post.value

    override fun buildUrl(baseUrl: String): String {
        // Plain concatenation: operation is not URL-encoded here.
        return baseUrl + "/api/users/bulkmoments?operationType=" + operation
    }

    override fun getHeaders(): List<Pair<String, String>> = getDefaultHeaders()

    override fun getRequestBody(): String = moments
}
