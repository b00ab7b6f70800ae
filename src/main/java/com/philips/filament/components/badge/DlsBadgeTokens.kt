package com.philips.filament.components.badge

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import badgetokens.InputColors
import badgetokens.InputColorSet
import badgetokens.InputColorStates
import badgetokens.InputSizes
import badgetokens.InputThemeSpec
import badgetokens.InputTypography
import n1.h_2

/**
 * Static local: reads are not tracked, so providing a new value recomposes everything under the
 * provider. The lambda runs only on a read with no provider, after file initialisation, so the
 * later declaration is already set.
 */
internal val LocalBadgeTokens = staticCompositionLocalOf { dlsDefaultBadgeTokens }

/**
 * Badge tokens reuse the Input* types from badgetokens. Every colour slot in neutral, error and
 * placeholder is filled by the same repeated call.
 */
private val dlsDefaultBadgeTokens = InputThemeSpec(
    colors = InputColors(
        states = InputColorStates(
            neutral = InputColorSet(
                label = Color.Companion.e(),
                labelDisabled = Color.Companion.e(),
                input = Color.Companion.e(),
                inputDisabled = Color.Companion.e()
            ),
            error = InputColorSet(
                label = Color.Companion.e(),
                labelDisabled = Color.Companion.e(),
                input = Color.Companion.e(),
                inputDisabled = Color.Companion.e()
            )
        ),

        placeholder = InputColorSet(
            label = Color.Companion.e(),
            labelDisabled = Color.Companion.e(),
            input = Color.Companion.e(),
            inputDisabled = Color.Companion.e())
    ),
    sizes = InputSizes(
        inputHorizontalPadding = h_2.b.b(),
        inputVerticalPadding = h_2.b.b(),
        inputCornerRadius = h_2.b.b(),
        labelMinHeight = h_2.b.b(),
    messageMinHeight = h_2.b.b(),
    clearIconSize = h_2.b.b(),
    ),
    typography = InputTypography(
        value = TextStyle.Default
    )
)
