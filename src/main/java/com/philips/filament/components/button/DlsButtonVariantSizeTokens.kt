package com.philips.filament.components.button

import androidx.compose.ui.unit.Dp

/**
 * All six measurements are Dp values, and padding groups the two axes.
 */
data class DlsButtonVariantSizeTokens(
    val height: Dp,
    val padding: DlsButtonPaddingSizeTokens,
    val textIconMargin: Dp,
    val cornerRadius: Dp,
    val borderWidth: Dp,
    val outlineGap: Dp
)
