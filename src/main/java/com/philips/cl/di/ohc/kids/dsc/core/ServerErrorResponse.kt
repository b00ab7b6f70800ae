/*
 * Models a server error body as nested data classes: a resource type plus a list of issues, each
 * with a severity, a code, and details made of coded entries and text.
 */
package com.philips.cl.di.ohc.kids.dsc.core

data class ServerErrorResponse(
    val resourceType: String,
    val issue: List<Issue>,
) {
    data class Issue(
        val severity: String,
        val code: String,
        val details: Details,
    ) {
        data class Details(
            val coding: List<Coding>,
            val text: String
        ) {
            data class Coding(
                val system: String,
                val code: String
            )
        }
    }
}
