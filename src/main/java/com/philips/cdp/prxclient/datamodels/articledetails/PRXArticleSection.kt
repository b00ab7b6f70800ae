/*
 * Holds one article section as Gson reads it from the articleSection array, with each field
 * nullable so a missing key stays null. Its assets arrive nested in PRXArticleSectionAssets, and
 * the whole object can be passed between Android components as a Parcelable.
 */
package com.philips.cdp.prxclient.datamodels.articledetails

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PRXArticleSection(@SerializedName("articleSectionCode")
                             val articleSectionCode: String?,
                             @SerializedName("articleSectionRank")
                             val articleSectionRank: Int?,
                             @SerializedName("articleSectionTitle")
                             val articleSectionTitle: String?,
                             @SerializedName("articleSectionBody")
                             val articleSectionBody: String?,
                             @SerializedName("articleSectionAssets")
                             val articleSectionAssets: PRXArticleSectionAssets?) : Parcelable
