/*
 * Describes one asset attached to an article section, filled by Gson from JSON keys. Three Kotlin
 * names differ from their keys: description, type and lastModified land in assetDescription,
 * assetType and assetLastModified. All five values stay plain nullable strings with no parsing.
 */
package com.philips.cdp.prxclient.datamodels.articledetails

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PRXArticleSectionAsset(@SerializedName("assetCode")
                                  val assetCode: String?,
                                  @SerializedName("description")
                                  val assetDescription: String?,
                                  @SerializedName("assetURL")
                                  val assetURL: String?,
                                  @SerializedName("type")
                                  val assetType: String?,
                                  @SerializedName("lastModified")
                                  val assetLastModified: String?) : Parcelable
