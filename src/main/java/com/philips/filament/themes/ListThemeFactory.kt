/*
 * Builds a list theme by copying size, colour and typography tokens into named fields, with no
 * branching on base colour and no local state.
 */
package com.philips.filament.themes

import app.theme.ColorTokens
import app.spacing.SizeTokens
import list.ListColors
import list.ListSizes
import list.ListThemeSpec
import list.ListTypography
import theme.AppTypography

/**
 * Utility class for creating list component themes
 */
object ListThemeFactory {
    
    /**
     * Create a list theme from design tokens
     */
    fun createListTheme(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): ListThemeSpec {
        // Several size fields, including those named for font family, weight, letter spacing and
        // font size, are filled from spacing tokens. Most take spacing.md, while the regular
        // letter spacing and the bold font size take spacing.sm. The colours come mainly from
        // surface tokens, with one container border colour and text.primary for the secondary
        // regular style. All list text shares bodyMedium.
        return ListThemeSpec(
            sizes = ListSizes(
                primaryBubbleHeight = sizeTokens.height.md,
                secondaryBubbleHeight = sizeTokens.iconSize.md,
                primaryFontStyleBoldFontFamily = sizeTokens.spacing.md,
                primaryFontStyleParagraphFontFamily = sizeTokens.spacing.md,
                primaryFontStyleLabelsFontFamily = sizeTokens.spacing.md,
                primaryFontStyleRegularFontWeight = sizeTokens.spacing.md,
                primaryFontStyleRegularLetterSpacing = sizeTokens.spacing.sm,
                primaryFontStyleBoldFontSize = sizeTokens.spacing.sm,
                primaryFontStyleRegularFontSize = sizeTokens.spacing.md,
                secondaryFontStyleRegularFontSize = sizeTokens.spacing.md
            ),
            colors = ListColors(
                primaryFontStyleBoldColor = colorTokens.default.surface.main,
                primaryFontStyleParagraphColor = colorTokens.default.surface.secondary,
                primaryFontStylelabelsColor = colorTokens.default.surface.tertiary,
                primaryFontStyleRegularColor = colorTokens.default.surface.primaryColor,
                primaryFontStyleRegularLeading0Color = colorTokens.default.surface.secondaryColor,
                primaryFontStyleRegularLeading1Color = colorTokens.default.container.border.secondary,
                secondaryFontStyleRegularColor = colorTokens.default.text.primary
            ),
            typography = ListTypography(
                defaultTypography = typographyTokens.bodyMedium
            )
        )
    }
}
