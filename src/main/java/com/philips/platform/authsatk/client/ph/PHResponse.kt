/*
 * Reply envelope: an optional typed exchange plus a required response code and message.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PHResponse<T>(
        val exchange: T?,
        val responseCode: String,
        val responseMessage: String
)
