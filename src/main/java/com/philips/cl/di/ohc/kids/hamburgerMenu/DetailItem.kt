/*
 * Holds the title and description text for one consent detail screen.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu

data class DetailItem(
    val title: String,
    val description: String
)
