/*
 * Pairs a required loginId with a userUUID, both non-null strings.
 */
package com.philips.platform.authsatk.client.ph

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PHUser(val loginId: String, val userUUID: String)
