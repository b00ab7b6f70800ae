/*
 * Abstract parsing error with a message and an optional, nullable cause.
 */
package com.philips.platform.authsatk.client

abstract class AuthClientParsingException(message: String, cause: Throwable?) :
    AuthClientException(message, cause)
