/*
 * Builds its message from the cause's message, the error text and the code, e.g. "timeout: bad
 * request (E1)".
 */
package com.philips.platform.authsatk.client

abstract class AuthClientServiceException(
    private val statusCode: Int,
    val errorCode: String,
    errorMessage: String,
    cause: Throwable
) : AuthClientException("${cause.message}: $errorMessage ($errorCode)", cause)
