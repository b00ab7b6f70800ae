package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import steppertokens.LayoutSizeTokens
import steppertokens.SizeTypographyTokens
import steppertokens.TypographyTokens
import theme.AppTypography

object SizeTypographyTokensFactory {
    /**
     * Stepper tokens depend only on sizeTokens and captionMedium. Outline width and outline size
     * are the value and state of the same outlineSize entry.
     */
    fun createTokens(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): SizeTypographyTokens {
        return SizeTypographyTokens(

            sizeTokens = LayoutSizeTokens(
                layoutOpacity = sizeTokens.layout.opacity,
                outlineWidth = sizeTokens.outlineSize.value,
                outlineSize = sizeTokens.outlineSize.state
            ),

            typographyTokens = TypographyTokens(
                textStyle = typographyTokens.captionMedium
            )
        )
    }


}
