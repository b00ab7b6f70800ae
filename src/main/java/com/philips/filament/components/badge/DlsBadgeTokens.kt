/*
 * Supplies the default badge theme through a static composition local, built from the input
 * component's theme spec types. The neutral, error and placeholder color sets all use
 * Color.Unspecified. Every size is Dp.Unspecified and the text style is TextStyle.Default, so
 * readers of the local get these blank values unless a provider higher in the composition supplies
 * another spec.
 */
package com.philips.filament.components.badge

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import input.InputColors
import input.InputColorSet
import input.InputColorStates
import input.InputSizes
import input.InputThemeSpec
import input.InputTypography
import androidx.compose.ui.unit.Dp

/**
 * Being static, a new provided value recomposes the whole provided subtree instead of tracking
 * reads, and the lambda is the fallback when no provider exists.
 */
internal val LocalBadgeTokens = staticCompositionLocalOf { dlsDefaultBadgeTokens }

private val dlsDefaultBadgeTokens = InputThemeSpec(
    colors = InputColors(
        states = InputColorStates(
            neutral = InputColorSet(
                label = Color.Unspecified,
                labelDisabled = Color.Unspecified,
                input = Color.Unspecified,
                inputDisabled = Color.Unspecified
            ),
            error = InputColorSet(
                label = Color.Unspecified,
                labelDisabled = Color.Unspecified,
                input = Color.Unspecified,
                inputDisabled = Color.Unspecified
            )
        ),

        placeholder = InputColorSet(
            label = Color.Unspecified,
            labelDisabled = Color.Unspecified,
            input = Color.Unspecified,
            inputDisabled = Color.Unspecified)
    ),
    sizes = InputSizes(
        inputHorizontalPadding = Dp.Unspecified,
        inputVerticalPadding = Dp.Unspecified,
        inputCornerRadius = Dp.Unspecified,
        labelMinHeight = Dp.Unspecified,
    messageMinHeight = Dp.Unspecified,
    clearIconSize = Dp.Unspecified,
    ),
    typography = InputTypography(
        value = TextStyle.Default
    )
)
