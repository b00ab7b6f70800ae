/*
 * Wraps the articleSection JSON array in a parcelable list of PRXArticleSection, exposed in Kotlin
 * as sectionList.
 */
package com.philips.cdp.prxclient.datamodels.articledetails

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PRXArticleSections(@SerializedName("articleSection")
                              val sectionList: List<PRXArticleSection> = listOf()) : Parcelable
