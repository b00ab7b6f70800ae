/*
 * Lists a user's registered products and registers new products, sending both requests through
 * PpcRequestSender with the user's access token. At construction it reads the access token and the
 * email marketing opt-in from the user data interface, so those values stay fixed for the object's
 * lifetime. Each call wraps the caller's error listener with getPPCError. That wrapper tries to
 * map the server's error body into a PPCPRGError and falls back to a fixed code and description.
 */
package com.philips.platform.postpurchasecaresdk.microservice

import com.philips.platform.appinfra.logging.LoggingInterface
import com.philips.platform.pif.DataInterface.USR.UserDataInterface
import com.philips.platform.postpurchasecaresdk.error.PPCError
import com.philips.platform.postpurchasecaresdk.error.PPCPRGError
import com.philips.platform.postpurchasecaresdk.model.request.PPCRegistrationConfiguration
import com.philips.platform.postpurchasecaresdk.model.request.PPCRegistrationRequestModel
import com.philips.platform.postpurchasecaresdk.model.request.PPCUserProfile
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductslistModel
import com.philips.platform.postpurchasecaresdk.model.response.PPCRegistrationResponse
import ppc.request.PpcRequestSender
import org.json.JSONObject
import provider.AppInfraProvider
import request.PPCJsonMapper
import request.ProductRegistrationRequest
import request.RegisteredProductsRequest

class PPCPRGMicroServices(private val userDataInterface: UserDataInterface) {
    private val tag = PPCPRGMicroServices::class.java.simpleName
    private val logger: LoggingInterface? = AppInfraProvider.getInstance().loggingInterface

    /**
     * Returns a wrapping listener. It parses the incoming error's underlyingError as JSON into
     * PPCPRGError and forwards the mapped error. If mapping yields null, it forwards the fallback
     * PPCError built from errorCode and errorDescription instead.
     */
    private fun getPPCError(
        errorCode: Int,
        errorDescription: String,
        errorListener: (PPCError) -> Unit
    ): (PPCError) -> Unit {
        return {
            logger?.log(LoggingInterface.LogLevel.DEBUG,tag, "error")
            val partnerError = PPCError(errorCode, errorDescription)
            try {
                // A null underlyingError becomes an empty string, which JSONObject rejects, so the
                // catch block delivers the fallback error.
                val data = PPCJsonMapper.fromJson(
                    JSONObject(it.underlyingError ?: ""),
                    PPCPRGError::class.java
                )
                errorListener.invoke(data?.let { PPCJsonMapper.toPpcError(it) } ?: partnerError)
            } catch (e: Exception) {
                // Any parse or mapping failure is logged, and the caller then receives the
                // fallback error.
                logger?.log(LoggingInterface.LogLevel.DEBUG,tag, e.message)
                errorListener.invoke(partnerError)
            }
        }
    }

    /**
     * These keys are requested from the user data interface. The reads below look up these exact
     * strings.
     */
    private val detailsKey = arrayListOf<String>().apply {
        add("access_token")
        add("consent_email_marketing.opted_in")
    }
    /**
     * This is evaluated once during construction, so later changes to the user's token or opt-in
     * are not seen by this instance.
     */
    private val userDetails: HashMap<String, Any> = userDataInterface.getUserDetails(detailsKey)
    /**
     * The map must hold a String under this key, otherwise constructing the service throws a cast
     * exception.
     */
    private val accessToken = userDetails["access_token"] as String

    /**
     * fetch all products registered by given user
     * @param successListener for handling success response
     * @param errorListener for handling error response with error code and error description
     */
    fun fetchRegisteredProductsList(
        successListener: (PPCProductslistModel) -> Unit,
        errorListener: (PPCError) -> Unit
    ) {
        val request = RegisteredProductsRequest(
            accessToken = accessToken,
            oidcToken = userDataInterface.isOIDCToken()
        )
        // Code 3016 is used only when the server's error body cannot be mapped.
        val partnerErrorListener = getPPCError(
            3016, "Fetching registered products request failed",
            errorListener
        )

        val ppcRequestManager = PpcRequestSender(
            request,
            {
                logger?.log(LoggingInterface.LogLevel.DEBUG,tag, "success")
                successListener.invoke(it as PPCProductslistModel)
            },
            partnerErrorListener
        )
        ppcRequestManager.start()
    }


    /**
     * register product by passing below parameter
     * @param product having catalog, sectory, ctn, serial number etc
     * @param successListener having success response
     * @param errorListener for having error code and error description
     */
    fun registerProduct(
        product: PPCRegistrationConfiguration,
        successListener: (PPCRegistrationResponse) -> Unit,
        errorListener: (PPCError) -> Unit
    ) {
        // The opt-in is cast to Boolean at call time, so a missing or differently typed value
        // throws here before any request is built.
        val email = userDetails["consent_email_marketing.opted_in"]
        val ppcUserProfile = PPCUserProfile(optedIn = email as Boolean)
        // Optional configuration fields that are null are sent as empty strings rather than left
        // out. For example, a configuration with no serialNumber still sends a serialNumber
        // attribute.
        val body = PPCRegistrationRequestModel(
            PPCRegistrationRequestModel.Data(
                PPCRegistrationRequestModel.Attributes(
                    catalog = product.catalog?.name ?: "",
                    clientID = AppInfraProvider.getInstance().clientId,
                    clientSpecificIdentifier = AppInfraProvider.getInstance().clientSpecificIdentifier,
                    ctn = product.ctn ?: "",
                    purchaseDate = product.purchaseDate ?: "",
                    sector = product.sector?.name ?: "",
                    serialNumber = product.serialNumber ?: "",
                    userProfile = ppcUserProfile
                ),
                type = "productRegistration"
            ),
            PPCRegistrationRequestModel.Meta(sendEmail = product.sendEmail.toString())
        )
        val request = ProductRegistrationRequest(
            accessToken = accessToken,
            oidcToken = userDataInterface.isOIDCToken(),
            ppcProductRegistrationRequestModel = body
        )
        // Code 3017 is the registration fallback when the error body cannot be mapped.
        val partnerErrorListener =
            getPPCError(3017, "Registering product request failed", errorListener)
        // The sender starts immediately, and each success response is cast to
        // PPCRegistrationResponse before it reaches the caller.
        PpcRequestSender(
            ppcRequest = request,
            successListener = {
                logger?.log(LoggingInterface.LogLevel.DEBUG,tag, "success")
                successListener.invoke(it as PPCRegistrationResponse)
            },
            errorListener = partnerErrorListener
        ).start()
    }
}
