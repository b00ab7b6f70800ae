package com.philips.filament.components.coloredgradient

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp

import dls.gradient.ColoredGradientSizeTokens
import dls.gradient.ColoredGradientTokens

// All four size values share the same Dp companion constant
private val coloredGradientTokens = ColoredGradientTokens(
    ColoredGradientSizeTokens(
        Dp.b(),
        Dp.b(),
        Dp.b(),
        Dp.b(),
    ),
    0.8f,
    0.2f,
)

/**
 * Reads with no provider above them get the shared default instance.
 */
val LocalColoredGradientTokens =
    compositionLocalOf { coloredGradientTokens }

/**
 * Always returns the default and ignores values provided through LocalColoredGradientTokens.
 */
fun getColoredGradientTokens() = coloredGradientTokens
