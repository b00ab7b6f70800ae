/*
 * Builds an input theme from colour, size and typography tokens in one call. The colours form
 * three sets (neutral, error and placeholder). Each set holds a label colour and an input colour
 * plus disabled variants, and all of those variants share one disabled colour. Sizes come straight
 * from spacing, radius, height and icon size tokens, and the value text uses labelMedium.
 */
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
        val c = colorTokens.default
        // Holding this once keeps every labelDisabled and inputDisabled across the three sets
        // identical, so changing it here changes all six.
        val disabled = c.container.border.disabled
        // The error set uses inform.error for both label and input, and the placeholder set uses
        // text.secondary for both. The label and message minimum heights share height.xxs.
        return InputThemeSpec(
            colors = InputColors(
                states = InputColorStates(
                    neutral = InputColorSet(
                        label = c.text.primary,
                        labelDisabled = disabled,
                        input = c.container.border.input.default,
                        inputDisabled = disabled
                    ),
                    error = InputColorSet(
                        label = c.inform.error,
                        labelDisabled = disabled,
                        input = c.inform.error,
                        inputDisabled = disabled
                    )
                ),
                placeholder = InputColorSet(
                    label = c.text.secondary,
                    labelDisabled = disabled,
                    input = c.text.secondary,
                    inputDisabled = disabled
                )
            ),
            sizes = InputSizes(
                inputHorizontalPadding = sizeTokens.spacing.sm,
                inputVerticalPadding = sizeTokens.spacing.xs,
                inputCornerRadius = sizeTokens.radius.xs,
                labelMinHeight = sizeTokens.height.xxs,
                messageMinHeight = sizeTokens.height.xxs,
                clearIconSize = sizeTokens.iconSize.md
            ),
            typography = InputTypography(
                value = typographyTokens.labelMedium
            )
        )
    }
}
