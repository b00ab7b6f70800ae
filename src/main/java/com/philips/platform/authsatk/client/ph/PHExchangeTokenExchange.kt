package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonClass

import token.TokenExchangeRequest

@JsonClass(generateAdapter = true)
data class PHExchangeTokenExchange(
    val accessCredential: PHAccessCredential,
    val user: PHUser
) {

    /**
     * Arguments go in the order access token, user UUID, refresh token.
     */
    fun toExchangeRequest(): TokenExchangeRequest = TokenExchangeRequest(
        accessCredential.accessToken,
        user.userUUID,
        accessCredential.refreshToken
    )
}
