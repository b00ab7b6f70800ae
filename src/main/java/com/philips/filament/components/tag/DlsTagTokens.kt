package com.philips.filament.components.tag

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import mc.ButtonSizes
import mc.ColorScheme
import mc.ColorSchemes
import mc.FilamentThemeSpec
import mc.LayoutMetrics
import mc.SpacingValues
import mc.TextStyles
import n1.ComposeDimens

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
                Color.e(), Color.e(), Color.e(), Color.e(),
                Color.e(), Color.e(), Color.e(), Color.e()
            ),
            colorDotColorScheme = ColorScheme(
                Color.e(), Color.e(), Color.e(), Color.e(),
                Color.e(), Color.e(), Color.e(), Color.e()
            ),
            iconColorScheme = ColorScheme(
                Color.e(), Color.e(), Color.e(), Color.e(),
                Color.e(), Color.e(), Color.e(), Color.e()
            )
        ),
        layout = with(ComposeDimens) {
            // Inside this `with` block every unqualified b() resolves to ComposeDimens.b(). The
            // ButtonSizes (four values) and SpacingValues (two values) arguments are positional.
            // Every slot receives the same b() call, so reordering them still compiles. Which
            // dimension lands in which slot therefore rests entirely on the parameter order of
            // those constructors.
            LayoutMetrics(
                containerRound = b(),
                buttonSizes = ButtonSizes(b(), b(), b(), b()),
                colorDotSize = b(),
                contentSize = b(),
                iconSize = b(),
                spacing = SpacingValues(b(), b())
            )
        },
        textStyles = TextStyles(TextStyle.Default)
    )
