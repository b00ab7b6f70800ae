/*
 * Plain mutable error with a numeric code, a description and optional raw underlying error text.
 */
package com.philips.platform.postpurchasecaresdk.error

class PPCError(
    var errorCode: Int,
    var errorDescription: String,
    var underlyingError: String? = null
)
