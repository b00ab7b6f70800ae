/*
 * Five log severities, ordered from ERROR down to VERBOSE.
 */
package com.philips.platform.authsatk

enum class LogLevel {
    ERROR,
    WARNING,
    INFO,
    DEBUG,
    VERBOSE
}
