package com.philips.filament.themes

import app.theme.ColorTokens
import app.spacing.SizeTokens
import list.ListColors
import list.ListSizes
import list.ListThemeSpec
import list.ListTypography
import theme.AppTypography

/**
 * Utility class for creating list component themes
 */
object ListThemeFactory {
    
    /**
     * Create a list theme from design tokens
     */
    fun createListTheme(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): ListThemeSpec {
        // Avatar, checkbox, radio, toggle, text and upload sizes all read padding.edge, so
        // changing that token moves them together. Arrow and arrowSize both read padding.vertical.
        // The surface colors primary to quinary map in order onto background, alternate,
        // foreground, primary and secondary.
        return ListThemeSpec(
            size = ListSizes(
                height = sizeTokens.frame.height(),
                icon = sizeTokens.gap.value(),
                avatar = sizeTokens.padding.edge(),
                checkbox = sizeTokens.padding.edge(),
                radio = sizeTokens.padding.edge(),
                toggle = sizeTokens.padding.edge(),
                arrow = sizeTokens.padding.vertical(),
                arrowSize = sizeTokens.padding.vertical(),
                text = sizeTokens.padding.edge(),
                upload = sizeTokens.padding.edge()
            ),
            color = ListColors(
                background = colorTokens.defaultValue.surface.primary(),
                alternate = colorTokens.defaultValue.surface.secondary(),
                foreground = colorTokens.defaultValue.surface.tertiary(),
                primary = colorTokens.defaultValue.surface.quaternary(),
                secondary = colorTokens.defaultValue.surface.quinary(),
                divider = colorTokens.defaultValue.container.secondary()
                    .outline(),
                link = colorTokens.defaultValue.text.value()
            ),
            typography = ListTypography(
                text = typographyTokens.bodyMedium
            )
        )
    }
}
