/*
 * Holds one shared carousel token set, with an unspecified surface color, and exposes it directly
 * and as the default of a composition local.
 */
package com.philips.filament.components.carousel

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

private val carouselTokens = DlsCarouselTokens(
    carouselColorTokens = DlsCarouselColorTokens(
        carouselSurfaceColor = Color.Unspecified
    )
)

fun getCarouselTokens() = carouselTokens

val LocalCarouselTokens = compositionLocalOf { getCarouselTokens() }
