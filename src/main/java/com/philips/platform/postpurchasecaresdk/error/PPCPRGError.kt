/*
 * Wraps an optional list of Error entries and parcels it as a presence flag, then a count, then
 * each Error in turn.
 */
package com.philips.platform.postpurchasecaresdk.error

import android.os.Parcel
import android.os.Parcelable

data class PPCPRGError(
    val errors: List<Error>? = null
) :Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes only the 0 flag, while an empty list writes 1 and then count 0. The
        // two cases stay distinct after reading back.
        if (errors == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(this.errors.size)
            for (value in errors) {
                value.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PPCPRGError> {
        override fun createFromParcel(parcel: Parcel): PPCPRGError {
            // MutableList reads the count first, then calls Error.createFromParcel once per
            // element in sequence.
            return PPCPRGError(
                if (parcel.readInt() == 0) null else MutableList(
                    parcel.readInt()
                ) { Error.createFromParcel(parcel) })
        }

        override fun newArray(size: Int): Array<PPCPRGError?> {
            return arrayOfNulls(size)
        }
    }
}
