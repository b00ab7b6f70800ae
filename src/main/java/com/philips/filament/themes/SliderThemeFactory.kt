/*
 * Builds divider tokens with a single normal entry, coloured with the secondary container border.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import dividertokens.DividerColorTokens
import dividertokens.DividerSizeTokens
import dividertokens.DividerTokens

object SliderThemeFactory {
fun createSliderTheme(colorTokens: ColorTokens, sizeTokens: SizeTokens): DividerTokens {

    val colors = DividerColorTokens(
        normal = colorTokens.default.container.border.secondary
    )
    // Width is the literal 1f rather than a token, so theme size tokens never change it.
    val size = DividerSizeTokens(
        normal = DividerSizeTokens.Entry(
            verticalPadding = sizeTokens.borderWidth.xs,
            width = 1f,
            height = sizeTokens.radius.md
        )
    )

    return DividerTokens(colors, size)
}
}
