package com.philips.filament.components.button

import androidx.compose.ui.text.TextStyle

/**
 * Text style of the button label.
 */
data class DlsButtonTypographyTokens(
    val label: TextStyle,
)
