package com.philips.filament.themes

import app.spacing.SizeTokens
import dls.gradient.DlsColoredGradientSizeTokens
import dls.gradient.DlsColoredGradientTokens

object SwitchThemeFactory {
fun createSwitchTheme(sizeTokens: SizeTokens): DlsColoredGradientTokens {
    // Start equals end and top equals bottom because they read the same tokens.
    // Changing dimension.xl or xxxl moves both values together.
    val sizeStyle = DlsColoredGradientSizeTokens(
        titlePaddingStart = sizeTokens.dimension.xl,
        titlePaddingTop = sizeTokens.dimension.xxxl,
        titlePaddingEnd = sizeTokens.dimension.xl,
        titlePaddingBottom = sizeTokens.dimension.xxxl,
    )

    return DlsColoredGradientTokens(
        size = sizeStyle,
        opacity = .80f,
        lightness = .20f
    )
}
}
