package com.philips.platform.authsatk

/**
 * A generic exception indicating Auth SAT SDK usage error.
 */
class AuthSatkException internal constructor(message: String, cause: Throwable) :
    RuntimeException(message, cause)
