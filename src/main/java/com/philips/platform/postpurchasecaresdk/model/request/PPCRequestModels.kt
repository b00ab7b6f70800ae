/*
 * Holds the product-registration input and the request body built from it. Every field of
 * PPCRegistrationConfiguration is optional with a default. The request model follows the server's
 * JSON nesting and its attributes are non-null, so missing values must be resolved before the body
 * is built.
 */
package com.philips.platform.postpurchasecaresdk.model.request

import com.philips.cdp.prxclient.PrxConstants

/** A product to register: what the user gives (code, serial, purchase date yyyy-MM-dd). */
data class PPCRegistrationConfiguration(
    val catalog: PrxConstants.Catalog? = null,
    val sector: PrxConstants.Sector? = null,
    val ctn: String? = null,
    val serialNumber: String? = null,
    val purchaseDate: String? = null,
    val sendEmail: Boolean = false
)

/**
 * The opt-in flag is the only thing sent about the user.
 */
data class PPCUserProfile(val optedIn: Boolean)

/** The registration request body: {"data":{"type":…,"attributes":{…}},"meta":{"sendEmail":…}}. */
data class PPCRegistrationRequestModel(val data: Data, val meta: Meta) {
    data class Data(val attributes: Attributes, val type: String)

    data class Attributes(
        val catalog: String,
        val clientID: String?,
        val clientSpecificIdentifier: String?,
        val ctn: String,
        val purchaseDate: String,
        val sector: String,
        val serialNumber: String,
        val userProfile: PPCUserProfile
    )

    /**
     * sendEmail is a String here, so the configuration's Boolean has to be converted when the body
     * is built.
     */
    data class Meta(val sendEmail: String)
}
