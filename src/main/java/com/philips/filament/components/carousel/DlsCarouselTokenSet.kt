package com.philips.filament.components.carousel

/**
 * Carousel tokens; only colours so far.
 */
data class DlsCarouselTokens(
    val carouselColorTokens: DlsCarouselColorTokens,
)
