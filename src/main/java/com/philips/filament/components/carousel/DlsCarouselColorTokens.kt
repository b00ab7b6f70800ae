package com.philips.filament.components.carousel

import androidx.compose.ui.graphics.Color

/**
 * Colour of the surface behind the carousel items.
 */
data class DlsCarouselColorTokens(
    val carouselSurfaceColor: Color,
)
