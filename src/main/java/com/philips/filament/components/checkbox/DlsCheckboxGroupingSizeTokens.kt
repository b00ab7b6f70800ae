/*
 * Wraps a single Dp vertical gap for grouped checkboxes in a data class.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.unit.Dp

data class DlsCheckboxGroupingSizeTokens(
    val verticalGap: Dp,
)
