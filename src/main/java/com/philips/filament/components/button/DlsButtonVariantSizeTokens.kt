package com.philips.filament.components.button

import n1.h_2

/**
 * All six measurements are h_2 values, and padding groups the two axes.
 */
data class DlsButtonVariantSizeTokens(
    val height: h_2,
    val padding: DlsButtonPaddingSizeTokens,
    val textIconMargin: h_2,
    val cornerRadius: h_2,
    val borderWidth: h_2,
    val outlineGap: h_2
)
