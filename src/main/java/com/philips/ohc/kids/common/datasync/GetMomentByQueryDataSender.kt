/*
 * Describes a GET to the moments _query endpoint, filtering by type and by timestamp and
 * last-modified windows, with default headers and an empty body.
 */
package com.philips.ohc.kids.common.datasync

import io.ktor.http.HttpMethod
import logging.Logger

internal class GetMomentByQueryDataSender(
    dataSyncManager: DataSyncManager,
    httpResponseListener: HttpResponseListener?,
    private val momentType: String,
    private val timestampStart: String,
    private val timestampEnd: String,
    private val lastModifiedStart: String,
    private val lastModifiedEnd: String
) :
    DataSender(dataSyncManager, httpResponseListener) {

    override fun getRequestMethod() = HttpMethod.Get.value
    /**
     * The five values are inserted as given, in a fixed order; an empty argument still produces
     * its key, as in "timestampStart=&". apply logs the finished URL and returns the same string.
     */
    override fun buildUrl(baseUrl: String) =
        "$baseUrl/api/users/moments/_query?type=$momentType&timestampStart=$timestampStart&timestampEnd=$timestampEnd&lastModifiedStart=$lastModifiedStart&lastModifiedEnd=$lastModifiedEnd".apply {
            Logger.log(
                "GetMomentDataSender",
                null,
                "Get Moment URL: $this"
            )
        }

    override fun getHeaders() = getDefaultHeaders()
    override fun getRequestBody() = ""
}
