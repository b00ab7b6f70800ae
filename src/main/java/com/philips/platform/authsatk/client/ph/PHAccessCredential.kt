/*
 * Pair of access and refresh tokens for the PH flow, mapped by Moshi.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PHAccessCredential(
    val accessToken: String,
    val refreshToken: String
)
