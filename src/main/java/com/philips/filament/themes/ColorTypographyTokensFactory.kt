package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import aboutpagetokens.ColorOnlyTokens
import aboutpagetokens.ColorTypographyTokens
import aboutpagetokens.ShapeSizeTokens
import aboutpagetokens.TextStyleTokens
import theme.AppTypography

object ColorTypographyTokensFactory {

    /**
     * The top and bottom corner radii read different fields of sizeTokens.outline (radius and dp),
     * so they can differ. Active and unselected text share labelExtraSmall, while selected text
     * uses headlineLarge. Icon opacity follows the default text opacity.
     */
    fun createTokens(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): ColorTypographyTokens {
        return ColorTypographyTokens(

            shapeSizeTokens = ShapeSizeTokens(
                topCornerRadius = sizeTokens.outline.radius,
                bottomCornerRadius = sizeTokens.outline.dp,
                indicatorWidth = sizeTokens.outlineSize.value
            ),
            textStyleTokens = TextStyleTokens(
                selectedTextStyle = typographyTokens.headlineLarge,
                activeTextStyle = typographyTokens.labelExtraSmall,
                unselectedTextStyle = typographyTokens.labelExtraSmall
            ),
            colorOnlyTokens = ColorOnlyTokens(
                iconOpacity = colorTokens.defaultValue.text.opacity
            )
        )
    }


}
