/*
 * Builds star-rating tokens from the app theme, reading colours from the default scheme and sizes
 * from the spacing, icon, dimension and border-width scales.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import ratingstokens.RatingsColorTokens
import ratingstokens.RatingsSizeTokens
import ratingstokens.RatingsTokens

/** Ratings (star) tokens taken from the theme. */
object RatingsThemeFactory {
    /**
     * Touch target and icon size come from separate scales, dimension.xl and iconSize.lg, so each
     * can change without the other.
     */
    fun createRatingsTheme(colorTokens: ColorTokens, sizeTokens: SizeTokens) =
        RatingsTokens(
            color = RatingsColorTokens(
                starUnfilled = colorTokens.default.container.border.secondary,
                starFilled = colorTokens.default.primaryOn.default,
            ),
            sizes = RatingsSizeTokens(
                gap = sizeTokens.spacing.xxs,
                minStarIconSize = sizeTokens.iconSize.lg,
                minTouchTargetSize = sizeTokens.dimension.xl,
                starDividerSize = sizeTokens.borderWidth.xxs,
            )
        )
}
