/*
 * Wraps one Compose TextStyle as the checkbox typography token.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.text.TextStyle

data class DlsCheckboxTypographyTokens(
    val textStyle: TextStyle,
)
