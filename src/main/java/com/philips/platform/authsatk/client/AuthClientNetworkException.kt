/*
 * Abstract network error; RuntimeException takes its message from the cause.
 */
package com.philips.platform.authsatk.client

abstract class AuthClientNetworkException(cause: Throwable) : AuthClientException(cause)
