/*
 * Holds one product entry from a search result as nullable fields, and moves it into and out of an
 * Android Parcel. writeToParcel writes the fields in a fixed order. Before the nullable Boolean
 * and Int it writes a 0/1 presence flag, while strings go in directly. CREATOR's createFromParcel
 * reads them back in exactly that order, so adding or reordering a field means changing both sides
 * together.
 */
package com.philips.cdp.prxclient.datamodels.search

import android.os.Parcel
import android.os.Parcelable

data class PRXSearchProduct(
        val alias: Boolean? = null,
        val catCode: String? = null,
        val ctn: String? = null,
        val dtn: String? = null,
        val imageURL: String? = null,
        val locale: String? = null,
        val priority: Int? = null,
        val productTitle: String? = null,
        val productURL: String? = null,
        val sop: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag: 0 means alias is null and no value follows, 1 means a second int carries
        // the value, e.g. alias=false writes 1 then 0.
        parcel.writeInt((if (this.alias == null) 0 else 1).toInt())
        if (this.alias != null) {
            parcel.writeInt(if (this.alias) 1 else 0)
        }
        parcel.writeString(this.catCode)
        parcel.writeString(this.ctn)
        parcel.writeString(this.dtn)
        parcel.writeString(this.imageURL)
        parcel.writeString(this.locale)
        // Same scheme for priority: priority=5 writes 1 then 5, null writes only 0.
        if (this.priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.priority.toInt())
        }
        parcel.writeString(this.productTitle)
        parcel.writeString(this.productURL)
        parcel.writeString(this.sop)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PRXSearchProduct> = object : Parcelable.Creator<PRXSearchProduct> {

            // Kotlin evaluates these constructor arguments left to right, which keeps each read
            // lined up with the matching write above.
            override fun createFromParcel(parcel: Parcel): PRXSearchProduct {
                return PRXSearchProduct(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt()
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PRXSearchProduct?> {
                return arrayOfNulls(size)
            }
        }
    }
}
