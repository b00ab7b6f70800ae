package com.philips.platform.authsatk

/**
 * Thrown by AuthSatkImpl's getters when storage holds no token or user id, that is before the
 * first successful exchange.
 */
class NoActiveExchangeException : RuntimeException("No active token exchange")
