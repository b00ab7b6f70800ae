/*
 * Builds the menu's component tokens from the app theme: colours for a primary and a secondary
 * item style, the list container colour, sizes and the button font. Every colour is read from the
 * default colour scheme. Each item style pairs a resting background with a pressed one from the
 * same token group.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import menutokens.MenuColorTokens
import menutokens.MenuComponentTokens
import menutokens.MenuItemColorTokens
import menutokens.MenuSizeTokens
import menutokens.MenuTypographyTokens
import theme.AppTypography

/** Menu tokens taken from the theme. */
object MenuThemeFactory {
    /**
     * Primary items are filled: background and border share primaryOn.default, so the border does
     * not show as a separate colour.
     */
    fun createMenuTheme(colorTokens: ColorTokens, sizeTokens: SizeTokens, typographyTokens: AppTypography): MenuComponentTokens {
        // Every colour below comes from this default scheme.
        val c = colorTokens.default
        // All three border widths share borderWidth.xxs, elevation is read from the spacing scale,
        // and the label font is labelMedium.
        return MenuComponentTokens(
            colorTokens = MenuColorTokens(
                primaryItem = MenuItemColorTokens(
                    background = c.primaryOn.default,
                    border = c.primaryOn.default,
                    foreground = c.text.primaryStatic,
                    pressedBackground = c.primaryOn.active,
                ),
                secondaryItem = MenuItemColorTokens(
                    background = c.container.background.secondary.default,
                    border = c.container.border.secondary,
                    foreground = c.text.primary,
                    pressedBackground = c.container.background.secondary.active,
                ),
                listContainer = c.surface.secondary,
            ),
            sizeTokens = MenuSizeTokens(
                btnMaxHeight = sizeTokens.height.xxxl,
                btnMinWidth = sizeTokens.componentSize.md,
                widthPlusHScrollDim = sizeTokens.spacing.lg,
                primaryBtnBorderWidth = sizeTokens.borderWidth.xxs,
                secondaryBtnBorderWidth = sizeTokens.borderWidth.xxs,
                separatorStrokeWidth = sizeTokens.borderWidth.xxs,
                elevation = sizeTokens.spacing.xs,
            ),
            typographyTokens = MenuTypographyTokens(buttonFont = typographyTokens.labelMedium),
        )
    }
}
