/*
 * Turns an article-details JSON reply into a parcelable data class: parseJsonResponseData writes
 * the JSONObject back out as text and lets Gson fill data and success from their keys.
 */
package com.philips.cdp.prxclient.datamodels.articledetails

import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.philips.cdp.prxclient.response.ResponseData

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

@Parcelize
data class PRXArticleDetailsResponse(@SerializedName("data")
                                     val data: PRXArticleDetailsData? = null,
                                     @SerializedName("success")
                                     val success: Boolean? = null) : ResponseData(), Parcelable {

    override fun parseJsonResponseData(response: JSONObject?): ResponseData? {
        var prxArticleDetailsResponse: PRXArticleDetailsResponse? = null

        // A null response skips parsing and yields null.
        if (response != null) {
            try {
                // Gson builds a new instance, so this object's own fields don't affect the result;
                // a malformed body throws JsonParseException and leaves null.
                prxArticleDetailsResponse = Gson().fromJson(response.toString(), PRXArticleDetailsResponse::class.java)

            } catch (e: JsonParseException) {
                // ResponseData is null in case of exception...
            }
        }

        return prxArticleDetailsResponse
    }
}
