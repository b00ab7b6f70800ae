/*
 * Token-exchange response that pairs PH credentials with the user and converts to an
 * ExchangeResult.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonClass

import gd.ExchangeResult

@JsonClass(generateAdapter = true)
data class PHExchangeTokenExchange(
    val accessCredential: PHAccessCredential,
    val user: PHUser
) {

    /**
     * Passes the access token, the user UUID and the refresh token, in that order.
     */
    fun toExchangeRequest(): ExchangeResult = ExchangeResult(
        accessCredential.accessToken,
        user.userUUID,
        accessCredential.refreshToken
    )
}
