/*
 * Gets the status code together with the raw response text as received.
 */
package com.philips.ohc.kids.common.datasync

/**
 * Told by DataSyncManager about every data-service response with a status of 400 or above.
 */
interface DataCoreErrorListener {
    fun onError(statusCode: Int, response: String)
}
