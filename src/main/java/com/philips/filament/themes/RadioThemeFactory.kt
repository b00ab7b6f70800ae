/*
 * Produces link component tokens for the radio theme. Every colour is read from
 * colorTokens.default, the icon size from spacing.xxs, and the button name style from
 * captionMedium.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import linktokens.LinkColorTokens
import linktokens.LinkComponentTokens
import linktokens.LinkSizeTokens
import linktokens.LinkTypographyTokens
import theme.AppTypography

object RadioThemeFactory {
fun createRadioTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): LinkComponentTokens {
    // Selected and unselected read the default and hover entries of text.expressive, so both
    // states come from one colour group.
    val colors = LinkColorTokens(
        selected = colorTokens.default.text.expressive.default,
        checkedTintColor = colorTokens.default.text.tertiary,
        radioBtnDefaultColor = colorTokens.default.outline.focus,
        unselected = colorTokens.default.text.expressive.hover,
        checkBoxTickColor = colorTokens.default.primaryOn.default
    )
    val size = LinkSizeTokens(
        iconSize = sizeTokens.spacing.xxs
    )

    val typography = LinkTypographyTokens(
        radioBtnName = typographyTokens.captionMedium
    )

    return LinkComponentTokens(colors,size,typography)
}
}
