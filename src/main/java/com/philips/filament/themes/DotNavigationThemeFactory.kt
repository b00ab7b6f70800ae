/*
 * Turns the app theme's colour and size tokens into the page indicator's component tokens. Dots
 * take the secondary container border colour, and the active one the primary-on colour, both from
 * the default colour scheme.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import pageindicatortokens.DotNavigationColorTokens
import pageindicatortokens.DotNavigationComponentTokens
import pageindicatortokens.DotNavigationSizeTokens
import theme.AppTypography

/** Page-indicator (dot navigation) tokens taken from the theme. */
object DotNavigationThemeFactory {
    /**
     * minWidth and height are both elementSize.xs, so at that height a dot is at least as wide as
     * it is tall; height2 takes the larger sm size.
     */
    fun createDotNavigationTheme(colorTokens: ColorTokens, sizeTokens: SizeTokens, typographyTokens: AppTypography) =
        DotNavigationComponentTokens(
            colorTokens = DotNavigationColorTokens(
                background = colorTokens.default.container.border.secondary,
                activeBackground = colorTokens.default.primaryOn.default,
            ),
            sizeTokens = DotNavigationSizeTokens(
                minWidth = sizeTokens.elementSize.xs,
                height = sizeTokens.elementSize.xs,
                height2 = sizeTokens.elementSize.sm,
                horizontalSpacing = sizeTokens.spacing.xs,
                verticalSpacing = sizeTokens.spacing.sm,
                innerMargin = sizeTokens.spacing.xxs,
                containerWidth = sizeTokens.componentSize.xs,
            )
        )
}
