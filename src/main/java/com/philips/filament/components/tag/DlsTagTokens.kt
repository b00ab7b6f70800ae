package com.philips.filament.components.tag

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import filament.ButtonSizes
import filament.ColorScheme
import filament.ColorSchemes
import filament.FilamentThemeSpec
import filament.LayoutMetrics
import filament.SpacingValues
import filament.TextStyles
import dimens.ComposeDimens

/**
 * CompositionLocal for DLS Tag component design tokens.
 *
 * Provides access to tag component design tokens throughout the composition tree.
 * Tag tokens define colors, sizes, layout metrics, and typography styles for tag components.
 */
val LocalTagTokens = staticCompositionLocalOf { tagTokens }

/**
 * Default tag token values for the DLS Tag component.
 *
 * Creates a complete design token set including:
 * - Three color schemes of eight colors each
 * - Layout metrics with dimensions, button sizes, and spacing values
 * - The default text style for text elements
 */
internal val tagTokens: FilamentThemeSpec =
    FilamentThemeSpec(
        colors = ColorSchemes(
            baseColorScheme = ColorScheme(
                Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified
            ),
            colorDotColorScheme = ColorScheme(
                Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified
            ),
            iconColorScheme = ColorScheme(
                Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
                Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified
            )
        ),
        layout = with(ComposeDimens) {
            // Inside this `with` block every unqualified defaultDimension() resolves to ComposeDimens.defaultDimension(). The
            // ButtonSizes (four values) and SpacingValues (two values) arguments are positional.
            // Every slot receives the same defaultDimension() call, so reordering them still compiles. Which
            // dimension lands in which slot therefore rests entirely on the parameter order of
            // those constructors.
            LayoutMetrics(
                containerRound = defaultDimension(),
                buttonSizes = ButtonSizes(defaultDimension(), defaultDimension(), defaultDimension(), defaultDimension()),
                colorDotSize = defaultDimension(),
                contentSize = defaultDimension(),
                iconSize = defaultDimension(),
                spacing = SpacingValues(defaultDimension(), defaultDimension())
            )
        },
        textStyles = TextStyles(TextStyle.Default)
    )
