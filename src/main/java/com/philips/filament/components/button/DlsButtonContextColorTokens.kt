/*
 * Holds one context's button colors: state-by-state sets for four variants, plus one outline
 * color.
 */
package com.philips.filament.components.button

import androidx.compose.ui.graphics.Color

data class DlsButtonContextColorTokens(
    val primary: DlsButtonVariantColorTokens,
    val secondary: DlsButtonVariantColorTokens,
    val tertiary: DlsButtonVariantColorTokens,
    val emphasis: DlsButtonVariantColorTokens,
    val outline: Color
)
