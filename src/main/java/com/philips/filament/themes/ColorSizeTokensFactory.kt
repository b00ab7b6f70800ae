package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import alertdialogtokens.ColorSizeTokens
import alertdialogtokens.ColorTokenSet
import alertdialogtokens.ShapeTokens

object ColorSizeTokensFactory {
    fun createTokens(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens
    ): ColorSizeTokens {
        // Outline height and confirm button height both read sizeTokens.padding.height. The line
        // height is a fixed 150 and does not scale with sizeTokens.
        return ColorSizeTokens(
            sizeTokens = ShapeTokens(
                outlineHeight = sizeTokens.padding.height,
                confirmButtonHeight = sizeTokens.padding.height,
                confirmButtonFontSize = sizeTokens.gap.opacity,
                confirmButtonLineHeight = 150
            ),
            colorTokens = ColorTokenSet(
                iconColor = colorTokens.defaultValue.surface.value
            )
        )
    }
}
