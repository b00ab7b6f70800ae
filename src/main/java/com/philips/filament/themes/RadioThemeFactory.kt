package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import radio.RadioColors
import radio.RadioSize
import radio.RadioTheme
import radio.RadioTypography
import theme.AppTypography

fun createRadioTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): RadioTheme {
    // selected, checkedTintColor and unselected map to the default, disabled and hover values of
    // text.interactive.
    val colors = RadioColors(
        selected = colorTokens.defaultValue.text.interactive.default,
        checkedTintColor = colorTokens.defaultValue.text.interactive.disabled,
        radioBtnDefaultColor = colorTokens.defaultValue.outline.default,
        unselected = colorTokens.defaultValue.text.interactive.hover,
        checkBoxTickColor = colorTokens.defaultValue.primaryOn.default
    )
    // Radio icon size uses spacing.xxs, the same token createIconTheme uses for its default icon
    // size.
    val size = RadioSize(
        iconSize = sizeTokens.spacing.xxs
    )

    val typography = RadioTypography(
        radioBtnName = typographyTokens.captionMedium
    )

    return RadioTheme(colors,size,typography)
}
