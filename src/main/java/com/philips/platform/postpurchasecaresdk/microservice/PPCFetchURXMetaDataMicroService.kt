/*
 * Fetches product metadata for a catalog, sector and CTN, and reports the outcome through success
 * or error callbacks. Construction initializes a RequestManager with PRX dependencies for the
 * "ppc" component. fetchMetaData rejects a blank CTN, builds a PPCURXMetaDataRequest and passes it
 * to invokeRequest. invokeRequest sends the request with a PpcRequestSender and turns a response
 * whose success flag is false into an error.
 */
package com.philips.platform.postpurchasecaresdk.microservice

import android.content.Context
import com.philips.cdp.prxclient.PRXDependencies
import com.philips.cdp.prxclient.PrxConstants
import com.philips.cdp.prxclient.RequestManager
import com.philips.platform.appinfra.logging.LoggingInterface
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductMetaData
import ppc.request.PpcRequestSender
import provider.AppInfraProvider
import request.PPCURXMetaDataRequest

class PPCFetchURXMetaDataMicroService(
    context: Context
) {
    private val tag = PPCFetchURXMetaDataMicroService::class.java.simpleName
    private val requestManager :RequestManager
    /**
     * This may be null. Every log call below uses ?. so a missing interface only skips logging.
     */
    private val logger:LoggingInterface? = AppInfraProvider.getInstance().loggingInterface

    init {
        requestManager = RequestManager()
        val prxDependencies = PRXDependencies(context,AppInfraProvider.getInstance().appInfra, "ppc")
        requestManager.init(prxDependencies)
    }

    /**
     * Fetch product meta data from URX by passing below parameters
     * @param catalog catalog from PrxConstants.Catalog
     * @param sector sector from PrxConstants.Sector
     * @param productCTN for which meta data needs to be fetched
     * @param successListener for handling success response
     * @param errorListener for handling error response with error code and error description
     */
    fun fetchMetaData(catalog: PrxConstants.Catalog,
                      sector: PrxConstants.Sector,
                      productCTN: String,
                      successListener: (PPCProductMetaData) -> Unit,
                      errorListener: (PPCError) -> Unit
    ) {
        // Because of trim, a whitespace-only CTN such as "  " also gets code 3019, and no request
        // is sent.
        if (productCTN.trim().isEmpty()) {
            errorListener.invoke(
                PPCError(
                    3019,
                    "Product CTN passed as argument is empty"
                )
            )
        } else {
            invokeRequest(
                PPCURXMetaDataRequest(
                    catalog,
                    sector,
                    productCTN
                ),
                successListener,
                errorListener
            )
        }
    }

    fun invokeRequest(lPPCURXMetaDataRequest: PPCURXMetaDataRequest, successListener: (PPCProductMetaData) -> Unit, errorListener: (PPCError) -> Unit) {
        val lPPCRequestManager =
            PpcRequestSender(
                lPPCURXMetaDataRequest,
                { it ->
                    logger?.log(LoggingInterface.LogLevel.DEBUG, this.tag,"fetch metadata request success")
                    // The sender hands over an untyped result, and the cast assumes this request
                    // yields PPCProductMetaData.
                    val metaData = it as PPCProductMetaData
                    // Only an explicit false fails here. A null success value goes to the success
                    // listener.
                    if(metaData.success == false){
                        errorListener.invoke(
                            PPCError(
                                3020,
                                "Fetch metadata API returns invalid response having data success value false"
                            )
                        )
                    } else {
                        successListener.invoke(metaData)
                    }
                },
                { it ->
                    logger?.log(LoggingInterface.LogLevel.DEBUG, this.tag,"fetch metadata request error")
                    // Errors from the sender reach the caller unchanged, unlike the 3020 case
                    // built above.
                    errorListener.invoke(it)
                }
            )

        // Nothing is sent until start is called. Results arrive only through the two callbacks.
        lPPCRequestManager.start()
    }
}
