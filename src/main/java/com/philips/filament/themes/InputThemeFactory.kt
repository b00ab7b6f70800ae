package com.philips.filament.themes

import androidx.compose.ui.unit.dp
import app.theme.ColorTokens
import app.spacing.SizeTokens
import input.InputColorSet
import input.InputColorStates
import input.InputColors
import input.InputSizes
import input.InputThemeSpec
import input.InputTypography
import theme.AppTypography

/**
 * Utility class for creating Input component themes
 */
object InputThemeFactory {
    
    /**
     * Create an input theme from design tokens
     */
    fun createInputTheme(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): InputThemeSpec {
        // The toggle's on and off sets read the same tokens. Background comes from control
        // default, indicator from primaryOn, text from control hovered and border from control
        // pressed, so the two states look alike. Radius and corner are fixed at 0.dp regardless of
        // sizeTokens, which gives square corners. Padding and item both read padding.inset.
        // Dropdown text and border share text.muted.
        return InputThemeSpec(
            colors = InputColors(
                toggle = InputColorStates(
                    on = InputColorSet(
                        background = colorTokens.defaultValue.signal.control()
                            .defaultColor()
                            .value(),
                        indicator = colorTokens.defaultValue.primaryOn
                            .value(),
                        text = colorTokens.defaultValue.signal.control()
                            .hovered()
                            .value(),
                        border = colorTokens.defaultValue.signal.control()
                            .pressed()
                            .value()
                    ),
                    off = InputColorSet(
                        background = colorTokens.defaultValue.signal.control()
                            .defaultColor()
                            .value(),
                        indicator = colorTokens.defaultValue.primaryOn
                            .value(),
                        text = colorTokens.defaultValue.signal.control()
                            .hovered()
                            .value(),
                        border = colorTokens.defaultValue.signal.control()
                            .pressed()
                            .value()
                    )
                ),
                dropdown = InputColorSet(
                    background = colorTokens.defaultValue.container.secondary()
                        .value(),
                    indicator = colorTokens.defaultValue.text.defaultColor(),
                    text = colorTokens.defaultValue.text.muted(),
                    border = colorTokens.defaultValue.text.muted()
                )
            ),
            sizes = InputSizes(
                toggle = sizeTokens.primary.value(),
                indicator = sizeTokens.frame.padding(),
                padding = sizeTokens.padding.inset(),
                item = sizeTokens.padding.inset(),
                radius = 0.dp,
                corner = 0.dp
            ),
            typography = InputTypography(
                text = typographyTokens.labelMedium
            )
        )
    }
}
