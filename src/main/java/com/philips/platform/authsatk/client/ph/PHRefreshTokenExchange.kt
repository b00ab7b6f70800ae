package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonClass

import token.TokenRefreshRequest

@JsonClass(generateAdapter = true)
data class PHRefreshTokenExchange(
    val accessToken: String,
    val refreshToken: String
) {

    /**
     * Access token goes first, then refresh token.
     */
    fun toExchangeRequest(): TokenRefreshRequest = TokenRefreshRequest(accessToken, refreshToken)
}
