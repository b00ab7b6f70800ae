/*
 * Holds three nullable texts for a preparation stage and makes them Parcelable, writing and
 * reading them in the same fixed order.
 */
package com.philips.c2me.dataact.preparingData

import android.os.Parcel
import android.os.Parcelable

data class DataPreparationStageData(val title: String?, val subTitle: String?, val description: String?) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel: title, then subTitle, then description.
        // Changing either side alone shifts the strings into the wrong fields.
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(description)
    }

    class Creator : Parcelable.Creator<DataPreparationStageData> {
        override fun createFromParcel(parcel: Parcel): DataPreparationStageData =
            DataPreparationStageData(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<DataPreparationStageData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataPreparationStageData> = Creator()
    }
}
