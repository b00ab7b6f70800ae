/*
 * Builds the new button's tokens from the app theme. Each colour role is a set of default, hover
 * and active colours. These are either copied from one theme token group or made constant through
 * the local helper same. Sizes come from the height, border, radius and spacing scales. The icon
 * weight is a fixed token group, not one of the passed size tokens.
 */
package com.philips.filament.themes

import androidx.compose.ui.graphics.Color
import app.spacing.SizeTokenGroups
import app.spacing.SizeTokens
import app.theme.ColorTokens
import button.tokens.DlsNewButtonBackgroundColorTokens
import button.tokens.DlsNewButtonBorderColorTokens
import button.tokens.DlsNewButtonColorTokens
import button.tokens.DlsNewButtonColorVariantsTokens
import button.tokens.DlsNewButtonLabelColorTokens
import button.tokens.DlsNewButtonSizeTokens
import button.tokens.DlsNewButtonTokens
import button.tokens.DlsNewButtonTypographyTokens
import theme.AppTypography

/** New-button tokens taken from the theme. */
object NewButtonThemeFactory {
    fun createNewButtonTheme(colorTokens: ColorTokens, sizeTokens: SizeTokens, typographyTokens: AppTypography): DlsNewButtonTokens {
        val c = colorTokens.default
        // Gives one colour for all three states, for roles that do not change on hover or press;
        // the calls below show the argument order: default, hover, active.
        fun same(color: Color) = DlsNewButtonColorVariantsTokens(color, color, color)
        val primary = DlsNewButtonColorVariantsTokens(c.primaryOn.default, c.primaryOn.hover, c.primaryOn.active)
        // secondary, input and expressive each read the default, hover and active members of one
        // theme group, so every state keeps the theme's own colour.
        val secondary = c.container.background.secondary.let { DlsNewButtonColorVariantsTokens(it.default, it.hover, it.active) }
        val input = c.container.border.input.let { DlsNewButtonColorVariantsTokens(it.default, it.hover, it.active) }
        val expressive = c.text.expressive.let { DlsNewButtonColorVariantsTokens(it.default, it.hover, it.active) }
        // Outline and quiet buttons get the none colour as background, and primary and quiet as
        // border. So only the label or the input-coloured outline shows. The quietOutline border
        // is passed as one colour, not as a state set.
        return DlsNewButtonTokens(
            size = DlsNewButtonSizeTokens(
                height = sizeTokens.height.xxxl,
                border = sizeTokens.borderWidth.xxs,
                radius = sizeTokens.radius.xs,
                hSpacing = sizeTokens.spacing.xs,
                paddingLeft = sizeTokens.spacing.md,
                paddingRight = sizeTokens.spacing.md,
                focusBorder = sizeTokens.borderWidth.xs,
                focusRadius = sizeTokens.radius.sm,
            ),
            color = DlsNewButtonColorTokens(
                background = DlsNewButtonBackgroundColorTokens(
                    primary = primary,
                    secondary = secondary,
                    outline = same(c.none),
                    quiet = same(c.none),
                ),
                border = DlsNewButtonBorderColorTokens(
                    primary = same(c.none),
                    outline = input,
                    quiet = same(c.none),
                    quietOutline = c.container.border.secondary,
                ),
                label = DlsNewButtonLabelColorTokens(
                    primary = same(c.text.primaryStatic),
                    secondary = same(c.text.primary),
                    quiet = expressive,
                ),
                button = c.outline.focus,
            ),
            typography = DlsNewButtonTypographyTokens(text = typographyTokens.labelMedium, icon = SizeTokenGroups.ButtonWeightToken),
        )
    }
}
