/*
 * Holds the base URL, bearer token and performer UID, and runs each moment operation by building a
 * one-off DataSender subclass with this manager as its first argument and awaiting its
 * executeNetworkCall. Senders can reach back here for the authorization header, and server errors
 * come back through notifyError to the optional error listener. setAuthToken can swap the token
 * between calls, and the next header built uses the new value.
 */
package com.philips.ohc.kids.common.datasync

import logging.Logger

class DataSyncManager(
    baseUrl: String,
    authToken: String,
    performerUID: String,
) {

    private val tag = "DataSyncManager"
    /**
     * Starts as an empty string and init replaces it with the constructor argument of the same
     * name; this public var can still be reassigned later, as can performerUID.
     */
    var baseUrl = String()
    private var authToken = String()
    var performerUID = String()
    val apiVersion = "18"
    val platformName = "Borealis"
    val platformPropName = "BorealisProp"
    /**
     * Stays null until setDataCoreErrorListener is called, and while null notifyError drops every
     * error.
     */
    private var dataCoreErrorListener: DataCoreErrorListener? = null

    private fun getAuthToken() = authToken

    init {
        this.baseUrl = baseUrl
        this.authToken = authToken
        this.performerUID = performerUID

    }

    suspend fun createMomentsInBulk(
        httpResponseListener: HttpResponseListener?,
        moments: String
    ) {

        Logger.log(tag, null, "createMomentsInBulk() :: Moments:: $moments")
        // A new sender is built for each call, and the "create" or "update" string is the only
        // thing telling the bulk create and update paths apart.
        BulkMomentsDataSender(
            this@DataSyncManager,
            httpResponseListener,
            moments,
            "create"
        ).apply {
            executeNetworkCall()
        }
    }


    suspend fun updateMomentsInBulk(
        httpResponseListener: HttpResponseListener?,
        moments: String
    ) {

        Logger.log(tag, null, "updateMomentsInBulk() :: Moments:: $moments")
        BulkMomentsDataSender(
            this@DataSyncManager,
            httpResponseListener,
            moments,
            "update"
        ).apply {
            executeNetworkCall()
        }
    }

    suspend fun getMomentUsingGuid(
        httpResponseListener: HttpResponseListener?,
        momentType: String
    ) {
        // The value is logged as a GUID but is passed on as the sender's momentType, which fills
        // the type query parameter.
        Logger.log(tag, null, "getMomentUsingGuid() :: Moment GUID:: $momentType")
        GetMomentByTypeDataSender(
            this@DataSyncManager,
            httpResponseListener,
            momentType
        ).apply {
            executeNetworkCall()
        }
    }

    suspend fun getMomentUsingQuery(
        httpResponseListener: HttpResponseListener?,
        momentType: String,
        timestampStart: String,
        timestampEnd: String,
        lastModifiedStart: String,
        lastModifiedEnd: String
    ) {
        Logger.log(tag, null, "getMomentUsingQuery() :: Moment GUID:: $momentType")
        GetMomentByQueryDataSender(
            this@DataSyncManager,
            httpResponseListener,
            momentType,
            timestampStart,
            timestampEnd,
            lastModifiedStart,
            lastModifiedEnd
        ).apply {
            executeNetworkCall()
        }
    }

    /**
     * Forwards code and response unchanged to the listener when one is set, and otherwise does
     * nothing.
     */
    fun notifyError(code: Int, response: String) {
        dataCoreErrorListener?.onError(code, response)
    }

    fun getAuthorizationHeader(): String {
        // The token itself is masked in the log line.
        Logger.log("Platform", null, "DataCoreManager Access Token : ***")
        // Reads through getAuthToken, so it reflects the latest setAuthToken value; a token "abc"
        // gives "bearer abc", with a lower-case prefix.
        return "bearer ${getAuthToken()}"
    }

    fun setAuthToken(authToken: String) {
        this.authToken = authToken
    }

    fun setDataCoreErrorListener(dataCoreErrorListener: DataCoreErrorListener) {
        this.dataCoreErrorListener = dataCoreErrorListener
    }


}
