/*
 * Lists the supported API versions, each with its version string.
 */
package com.philips.platform.authsatk

enum class AuthSatKApiVersion(val version: String) {
    API_VERSION_1("1"),
    API_VERSION_2("2"),
    API_VERSION_4("4")
}
