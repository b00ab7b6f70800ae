/*
 * Wraps the articleSectionAsset JSON array in a parcelable list of PRXArticleSectionAsset, which
 * PRXArticleSection holds as its assets.
 */
package com.philips.cdp.prxclient.datamodels.articledetails

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PRXArticleSectionAssets(@SerializedName("articleSectionAsset")
                                   val articleSectionAssetList: List<PRXArticleSectionAsset> = listOf()) : Parcelable
