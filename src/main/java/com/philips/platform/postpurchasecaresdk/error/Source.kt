/*
 * Parcelable holder for a single optional parameter string, nested inside Error when that is
 * parceled.
 */
package com.philips.platform.postpurchasecaresdk.error

import android.os.Parcel
import android.os.Parcelable

data class Source(
    val parameter: String? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only this one string is written, so Error's reader continues with status straight after
        // it.
        out.writeString(parameter)
    }

    companion object CREATOR : Parcelable.Creator<Source> {
        override fun createFromParcel(parcel: Parcel): Source {
            return Source(
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Source?> {
            return arrayOfNulls(size)
        }
    }
}
