package com.philips.filament.components.carousel

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import carouseltokens.DlsCarouselColorTokens
import com.philips.filament.components.carousel.DlsCarouselTokens

private val carouselTokens = DlsCarouselTokens(
    carouselColorTokens = DlsCarouselColorTokens(
        carouselSurfaceColor = Dp.Unspecified
    )
)

fun getCarouselTokens() = carouselTokens

/**
 * Unlike the static checkbox local, only readers recompose when the provided tokens change.
 */
val LocalCarouselTokens = compositionLocalOf { getCarouselTokens() }
