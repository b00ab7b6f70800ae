/*
 * Response shapes for the PPC server's JSON answers. Every field is nullable with a null default,
 * so any key can be absent and callers must null-check. The three top-level results share the open
 * PPCResponseData base, so one request path can return any of them.
 */
package com.philips.platform.postpurchasecaresdk.model.response

/** What a PPC request makes of the server's JSON answer. */
open class PPCResponseData

/** A product's data from the product metadata service; success is false for an unknown product. */
data class PPCProductMetaData(val success: Boolean? = null, val data: Data? = null) : PPCResponseData() {
    data class Data(val ctn: String? = null, val productTitle: String? = null)
}

/** One registration as the registration server holds it. */
data class PPCRegisteredProduct(val type: String? = null, val attributes: Attributes? = null) {
    data class Attributes(
        val ctn: String? = null,
        val serialNumber: String? = null,
        val purchaseDate: String? = null
    )
}

/** The user's registered products. */
data class PPCProductslistModel(val data: List<PPCRegisteredProduct>? = null) : PPCResponseData()

/** The registration the server stored. */
data class PPCRegistrationResponse(val data: PPCRegisteredProduct? = null) : PPCResponseData()
