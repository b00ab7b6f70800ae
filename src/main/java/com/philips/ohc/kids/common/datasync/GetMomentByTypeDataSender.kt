/*
 * Describes a GET that lists moments for one type, using default headers and an empty body.
 */
package com.philips.ohc.kids.common.datasync

import io.ktor.http.HttpMethod
import logging.Logger

internal class GetMomentByTypeDataSender(
    dataSyncManager: DataSyncManager,
    httpResponseListener: HttpResponseListener?,
    private val momentType: String
) :
    DataSender(dataSyncManager, httpResponseListener) {

    override fun getRequestMethod() = HttpMethod.Get.value
    /**
     * apply logs the URL and then returns it unchanged, so logging has no effect on the request.
     */
    override fun buildUrl(baseUrl: String) =
        "$baseUrl/api/users/moments?type=$momentType".apply {
            Logger.log(
                "GetMomentDataSender",
                null,
                "Get Moment URL: $this"
            )
        }

    override fun getHeaders() = getDefaultHeaders()
    override fun getRequestBody() = ""
}
