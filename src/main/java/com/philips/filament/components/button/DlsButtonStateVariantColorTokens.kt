/*
 * Colors for one button state; componentOpacity defaults to fully opaque, 1f.
 */
package com.philips.filament.components.button

import androidx.compose.ui.graphics.Color

data class DlsButtonStateVariantColorTokens(
    val background: Color,
    val content: Color,
    val border: Color,
    val componentOpacity: Float = 1f
)
