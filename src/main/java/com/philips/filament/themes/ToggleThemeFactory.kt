package com.philips.filament.themes

import androidx.compose.ui.graphics.Color
import app.spacing.SizeTokens
import app.theme.ColorTokens
import theme.AppTypography
import toggle.ToggleColorSet
import toggle.ToggleColors
import toggle.ToggleSize
import toggle.ToggleTheme
import toggle.ToggleTypography

fun createToggleTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): ToggleTheme {
    // width and height share dimension.xxs, so the toggle is square. iconSize and textSpacing both
    // use height.sm.
    val size = ToggleSize(
        width = sizeTokens.dimension.xxs,
        height = sizeTokens.dimension.xxs,
        radius = sizeTokens.radius.lg,
        shadow = sizeTokens.borderWidth.xs,
        iconSize = sizeTokens.height.sm,
        textSpacing = sizeTokens.height.sm,
        textSize = sizeTokens.spacing.xxs
    )
    val typography = ToggleTypography(
        text = typographyTokens.captionLarge,
    )
    // Every slot is Color.Transparent, and this set is passed as ToggleColors.foregroundColors
    // below. Foreground content therefore ignores the colour tokens.
    val textColors = ToggleColorSet(
        primary = Color.Transparent,
        secondary = Color.Transparent,
        tertiary = Color.Transparent,
        quaternary = Color.Transparent,
        quinary = Color.Transparent
    )
    // The slots map in order to control default, disabled and hover, then outline.default and
    // signal.indicator.default.
    val backgroundColors = ToggleColorSet(
        primary = colorTokens.defaultValue.container.border.control.default,
        secondary = colorTokens.defaultValue.container.border.control.disabled,
        tertiary = colorTokens.defaultValue.container.border.control.hover,
        quaternary = colorTokens.defaultValue.outline.default,
        quinary = colorTokens.defaultValue.signal.indicator.default
    )

    // This set is passed as borderColors, not foregroundColors. All five slots share text.default.
    val foregroundColors = ToggleColorSet(
        primary = colorTokens.defaultValue.text.default,
        secondary = colorTokens.defaultValue.text.default,
        tertiary = colorTokens.defaultValue.text.default,
        quaternary = colorTokens.defaultValue.text.default,
        quinary = colorTokens.defaultValue.text.default
    )
    val colors = ToggleColors(
        foregroundColors = textColors,
        backgroundColors = backgroundColors,
        borderColors = foregroundColors
    )

    return ToggleTheme(colors, size, typography)
}
