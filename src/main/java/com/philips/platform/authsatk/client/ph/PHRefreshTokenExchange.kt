/*
 * Refresh response holding new access and refresh tokens; toExchangeRequest passes both, in that
 * order, to RefreshResult.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonClass

import gd.RefreshResult

@JsonClass(generateAdapter = true)
data class PHRefreshTokenExchange(
    val accessToken: String,
    val refreshToken: String
) {

    fun toExchangeRequest(): RefreshResult = RefreshResult(accessToken, refreshToken)
}
