/*
 * Builds the search field's full token set from the app's colour, size and typography tokens.
 * Colours come only from the default colour scheme. The four interaction states share one pair of
 * text and icon colours for unfilled and filled, and differ only in background and border. Sizes
 * and typography map one-to-one onto named size steps and the body-medium style.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import theme.AppTypography
import ui.searchfield.DlsSearchFieldColorTokens
import ui.searchfield.DlsSearchFieldFillStateColorTokens
import ui.searchfield.DlsSearchFieldPaddingSizeTokens
import ui.searchfield.DlsSearchFieldSelectionColorTokens
import ui.searchfield.DlsSearchFieldSizeTokens
import ui.searchfield.DlsSearchFieldStateColorTokens
import ui.searchfield.DlsSearchFieldTokens
import ui.searchfield.DlsSearchFieldTypographyTokens

/** Search-field tokens taken from the theme. */
object SearchFieldThemeFactory {
    /**
     * Reads only its three arguments and creates new token objects on every call. Any colour
     * scheme in colorTokens other than default has no effect here.
     */
    fun createSearchFieldTheme(colorTokens: ColorTokens, sizeTokens: SizeTokens, typographyTokens: AppTypography): DlsSearchFieldTokens {
        val c = colorTokens.default
        // Text and icon share one colour per fill state: secondary before anything is entered,
        // primary once the field is filled.
        val unfilled = DlsSearchFieldFillStateColorTokens(text = c.text.secondary, icon = c.text.secondary)
        val filled = DlsSearchFieldFillStateColorTokens(text = c.text.primary, icon = c.text.primary)
        // Every state gets the same unfilled and filled pair, so changing the two lines above
        // changes all four states at once.
        fun state(background: androidx.compose.ui.graphics.Color, border: androidx.compose.ui.graphics.Color) =
            DlsSearchFieldStateColorTokens(background = background, border = border, unfilled = unfilled, filled = filled)
        // Focused keeps the default background and swaps only the border, to the focus outline.
        // The selection background is primaryOn at alpha 0.3, and the handle uses the same colour
        // opaque. Left and right padding are both spacing.sm.
        return DlsSearchFieldTokens(
            color = DlsSearchFieldColorTokens(
                default = state(c.container.background.secondary.default, c.container.border.input.default),
                hover = state(c.container.background.secondary.hover, c.container.border.input.hover),
                active = state(c.container.background.secondary.active, c.container.border.input.active),
                focused = state(c.container.background.secondary.default, c.outline.focus),
                selection = DlsSearchFieldSelectionColorTokens(background = c.primaryOn.default.copy(alpha = 0.3f), handle = c.primaryOn.default),
            ),
            size = DlsSearchFieldSizeTokens(
                height = sizeTokens.height.xxxl,
                padding = DlsSearchFieldPaddingSizeTokens(left = sizeTokens.spacing.sm, right = sizeTokens.spacing.sm, vertical = sizeTokens.spacing.xs),
                horizontalGap = sizeTokens.spacing.xs,
                cornerRadius = sizeTokens.radius.xxxl,
                border = sizeTokens.borderWidth.xxs,
            ),
            typography = DlsSearchFieldTypographyTokens(labelInput = typographyTokens.bodyMedium),
        )
    }
}
