/*
 * Holds one error entry with optional code, id, source, status and title, and writes and reads it
 * through an Android Parcel. The read side must follow the exact field order of the write side.
 */
package com.philips.platform.postpurchasecaresdk.error

import android.os.Parcel
import android.os.Parcelable

data class Error(
    val code: String? = null,
    val id: String? = null,
    val source: Source? = null,
    val status: String? = null,
    val title: String? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(id)
        // A 0 or 1 flag comes before the source, so the reader knows whether Source's fields
        // follow or the next string is status.
        if (source == null) out.writeInt(0) else {
            out.writeInt(1)
            source.writeToParcel(out, flags)
        }
        out.writeString(status)
        out.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<Error> {
        override fun createFromParcel(parcel: Parcel): Error {
            // The constructor arguments are read positionally in the same order as writeToParcel:
            // code, id, source flag, source, status, title.
            return Error(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Source.createFromParcel(
                    parcel
                ), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Error?> {
            return arrayOfNulls(size)
        }
    }
}
