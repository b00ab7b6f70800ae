/*
 * Three concrete PPC calls built on PpcRequest. The two user requests go to the registration
 * service with PpcUserRequest's bearer headers: a GET for the registered products and a POST
 * sending one registration as JSON. The metadata request goes without headers to the product
 * metadata service, with the product's CTN, sector and catalog in the query string. Each parses
 * its JSON answer into its own response model.
 */
package request

import android.net.Uri
import com.android.volley.Request
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.philips.cdp.prxclient.PrxConstants
import com.philips.platform.postpurchasecaresdk.model.request.PPCRegistrationRequestModel
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductMetaData
import com.philips.platform.postpurchasecaresdk.model.response.PPCProductslistModel
import com.philips.platform.postpurchasecaresdk.model.response.PPCRegistrationResponse

/** The products the signed-in user registered (oidcToken: the kind of token; both go as Bearer). */
class RegisteredProductsRequest(accessToken: String, val oidcToken: Boolean) : PpcUserRequest(accessToken) {
    /**
     * Keeps the inherited GET and the resolved URL unchanged, and parses the answer as a
     * PPCProductslistModel.
     */
    override fun setJsonResponse(response: JsonObject) = parse(response, PPCProductslistModel::class.java)
}

/** Registers one product for the signed-in user. */
class ProductRegistrationRequest(
    accessToken: String,
    val oidcToken: Boolean,
    private val ppcProductRegistrationRequestModel: PPCRegistrationRequestModel
) : PpcUserRequest(accessToken) {
    /**
     * POST replaces the inherited GET; the body and content type below go with it.
     */
    override fun getHttpMethod() = Request.Method.POST

    /**
     * The registration model, serialised by Gson, is the JSON body.
     */
    override fun getRequestBody(): String = Gson().toJson(ppcProductRegistrationRequestModel)

    override fun getContentTypeValue() = "application/json; charset=utf-8"

    override fun setJsonResponse(response: JsonObject) = parse(response, PPCRegistrationResponse::class.java)
}

/** A product's data by its CTN, from the product metadata service. */
class PPCURXMetaDataRequest(
    private val catalog: PrxConstants.Catalog,
    private val sector: PrxConstants.Sector,
    private val productCTN: String
) : PpcRequest() {
    override fun getServiceID() = "urx.productmetadata"

    /**
     * Appends ctn, sector and catalog (the enum constant names) as encoded query parameters; a
     * query already present in the service URL is kept and these follow it.
     */
    override fun getUrl(serviceUrl: String): String = Uri.parse(serviceUrl).buildUpon()
        .appendQueryParameter("ctn", productCTN)
        .appendQueryParameter("sector", sector.name)
        .appendQueryParameter("catalog", catalog.name)
        .build().toString()

    override fun setJsonResponse(response: JsonObject) = parse(response, PPCProductMetaData::class.java)
}
