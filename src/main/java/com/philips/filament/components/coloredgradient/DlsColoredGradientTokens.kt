/*
 * Exposes one shared DlsColoredGradientTokens instance in two ways: as the default of a
 * CompositionLocal and through a plain getter.
 */
package com.philips.filament.components.coloredgradient

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp

import dls.gradient.DlsColoredGradientSizeTokens
import dls.gradient.DlsColoredGradientTokens

// All four size values are Dp.Unspecified
private val coloredGradientTokens = DlsColoredGradientTokens(
    DlsColoredGradientSizeTokens(
        Dp.Unspecified,
        Dp.Unspecified,
        Dp.Unspecified,
        Dp.Unspecified,
    ),
    0.8f,
    0.2f,
)

val LocalColoredGradientTokens =
    compositionLocalOf { coloredGradientTokens }

/**
 * Returns the default instance and ignores any value provided for LocalColoredGradientTokens.
 */
fun getColoredGradientTokens() = coloredGradientTokens
