package com.philips.filament.themes

import app.spacing.SizeTokens
import dls.gradient.ColoredGradientSizeTokens
import dls.gradient.ColoredGradientTokens

fun createSwitchTheme(sizeTokens: SizeTokens): ColoredGradientTokens {
    // width equals thumbSize and height equals trackSize because they read the same tokens.
    // Changing dimension.xl or xxxl moves both values together.
    val sizeStyle = ColoredGradientSizeTokens(
        width = sizeTokens.dimension.xl,
        height = sizeTokens.dimension.xxxl,
        thumbSize = sizeTokens.dimension.xl,
        trackSize = sizeTokens.dimension.xxxl,
    )

    return ColoredGradientTokens(
        sizeStyle = sizeStyle,
        centerPoint = .80f,
        lowCornerPoint = .20f
    )
}
