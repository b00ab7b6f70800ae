package com.philips.platform.authsatk

/**
 * Ordered from most to least severe, so ordinal rises as severity falls.
 */
internal enum class LogLevel {
    ERROR,
    WARNING,
    INFO,
    DEBUG,
    VERBOSE
}
