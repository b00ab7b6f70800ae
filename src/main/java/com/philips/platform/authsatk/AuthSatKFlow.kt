/*
 * Picks between two authentication flows, each with a lowercase code.
 */
package com.philips.platform.authsatk

enum class AuthSatKFlow(private val flow: String) {
    PH("ph"), HSDP_IAM("hsdp");
}
