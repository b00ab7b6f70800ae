/*
 * Builds the carousel's token set from the app theme's colour tokens, reading a single surface
 * colour from the default colour scheme.
 */
package com.philips.filament.themes

import app.theme.ColorTokens
import com.philips.filament.components.carousel.DlsCarouselColorTokens
import com.philips.filament.components.carousel.DlsCarouselTokens

/** Carousel tokens taken from the theme: the carousel sits on the secondary surface. */
object CarouselThemeFactory {
    fun createCarouselTheme(colorTokens: ColorTokens) =
        DlsCarouselTokens(DlsCarouselColorTokens(carouselSurfaceColor = colorTokens.default.surface.secondary))
}
