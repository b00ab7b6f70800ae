/*
 * Abstract general client error; it needs both a message and a non-null cause.
 */
package com.philips.platform.authsatk.client

abstract class AuthClientGeneralException(message: String, cause: Throwable) :
    AuthClientException(message, cause)
