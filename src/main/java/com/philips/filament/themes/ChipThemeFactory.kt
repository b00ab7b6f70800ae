package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import chip.ChipColors
import chip.ChipShape
import chip.ChipSize
import chip.ChipTheme
import chip.ChipTypography
import theme.AppTypography

fun createChipTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): ChipTheme {
    val defaultColors = colorTokens.defaultValue
    // Selected and unselected chips share text.default, so selection is not shown through text
    // colour. The arrow and cancel icons both use text.accent.
    val colors = ChipColors(
        background = defaultColors.surface.default,
        chipBorder = defaultColors.none,
        chipTextOrIconSelected = defaultColors.text.default,
        chipTextOrIconUnselected = defaultColors.text.default,
        downArrArrow = defaultColors.text.accent,
        chipCancel = defaultColors.text.accent,
    )
    // Each size comes from a different scale: radius from dimension.xs, border width from
    // spacing.xxs, and space from radius.md.
    val size = ChipSize(
        shape = ChipShape(
            radius = sizeTokens.dimension.xs
        ),
        border = sizeTokens.spacing.xxs,
        space = sizeTokens.radius.md,
    )
    val typography = ChipTypography(
        userName = typographyTokens.headlineLarge,
        email = typographyTokens.captionMedium,
        num = typographyTokens.overlineSmall,
        chipName = typographyTokens.labelExtraSmall
    )
    return ChipTheme(colors, size, typography)
}
