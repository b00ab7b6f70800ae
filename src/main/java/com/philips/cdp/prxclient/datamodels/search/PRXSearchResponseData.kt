/*
 * Models a search response: a product list, per-locale product counts and a success flag.
 * parseJsonResponseData builds a new instance from a JSONObject through Gson, mapping the JSON key
 * "data" onto products. writeToParcel and CREATOR move an instance across an Android Parcel, with
 * a 0/1 presence flag before each nullable field. The product list is written as a count followed
 * by each product's own layout, so reading it depends on PRXSearchProduct writing and reading its
 * fields symmetrically.
 */
package com.philips.cdp.prxclient.datamodels.search

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.philips.cdp.prxclient.response.ResponseData

import java.util.ArrayList

import org.json.JSONObject

data class PRXSearchResponseData(
        @SerializedName("data")
        val products: List<PRXSearchProduct>? = null,
        val productsInAlternateLocale: Int? = null,
        val productsInCurrentLocale: Int? = null,
        val productsInMasterLocale: Int? = null,
        val success: Boolean? = null
) : ResponseData(), Parcelable {

    override fun describeContents() = 0

    /**
     * Returns a fresh object rather than filling this one. A null response gives null, and so does
     * JSON that Gson rejects with JsonParseException. The JSONObject is turned back into text
     * because the Gson call here parses a string.
     */
    override fun parseJsonResponseData(response: JSONObject?): ResponseData? {
        return try {
            response?.run{
                Gson().fromJson(this.toString(), PRXSearchResponseData::class.java)
            }
        } catch (e: JsonParseException) {
            null
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Layout for two products: 1, 2, then both product layouts back to back. A null list
        // writes only 0, while an empty list writes 1 then 0, so null and empty stay distinct
        // after reading.
        if (this.products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.products.size)
            this.products.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        if (this.productsInAlternateLocale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.productsInAlternateLocale)
        }
        if (this.productsInCurrentLocale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.productsInCurrentLocale)
        }
        if (this.productsInMasterLocale == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.productsInMasterLocale)
        }
        // success=true writes 1 then 1, false writes 1 then 0, and null writes only 0.
        if (this.success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.success) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PRXSearchResponseData> = object : Parcelable.Creator<PRXSearchResponseData> {

            override fun createFromParcel(parcel: Parcel): PRXSearchResponseData {

                // Arguments are evaluated left to right, so the reads follow the write order: the
                // products block, then the three counts, then success.
                return PRXSearchResponseData(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            // The stored count sets the capacity, and each CREATOR call consumes
                            // exactly one product's fields, leaving the parcel positioned at the
                            // next product.
                            val list = ArrayList<PRXSearchProduct>(size)
                            for (i in 0 until size) {
                                list.add(PRXSearchProduct.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        }
                )
            }

            override fun newArray(size: Int): Array<PRXSearchResponseData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
