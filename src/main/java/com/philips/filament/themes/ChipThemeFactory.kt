/*
 * Assembles a ListComponentTokens value for chips. Colours come from colorTokens.default, sizes
 * come from the dimension, spacing and radius groups, and four text styles come from the
 * typography tokens. The three parts are then passed positionally to the constructor.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import listtokens.ListColorTokens
import listtokens.ListComponentTokens
import listtokens.ListItemSizeTokens
import listtokens.ListSizeTokens
import listtokens.ListTypographyTokens
import theme.AppTypography

object ChipThemeFactory {
fun createChipTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): ListComponentTokens {
    val defaultColors = colorTokens.default
    // Selected and unselected chip content both read text.primary, so selection is not shown by
    // text colour. The chip border is `none`.
    val colors = ListColorTokens(
        background = defaultColors.surface.main,
        chipBorder = defaultColors.none,
        chipTextOrIconSelected = defaultColors.text.primary,
        chipTextOrIconUnselected = defaultColors.text.primary,
        downArrArrow = defaultColors.text.expressive.default,
        chipCancel = defaultColors.text.expressive.default,
    )
    val size = ListSizeTokens(
        shape = ListItemSizeTokens(
            radius = sizeTokens.dimension.xs
        ),
        border = sizeTokens.spacing.xxs,
        space = sizeTokens.radius.md,
    )
    val typography = ListTypographyTokens(
        userName = typographyTokens.headlineLarge,
        email = typographyTokens.captionMedium,
        num = typographyTokens.overlineSmall,
        chipName = typographyTokens.labelExtraSmall
    )
    // The arguments are positional, so their order must match the constructor's parameters:
    // colours, then size, then typography.
    return ListComponentTokens(colors, size, typography)
}
}
