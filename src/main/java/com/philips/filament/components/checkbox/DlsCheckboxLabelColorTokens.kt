/*
 * Wraps the single enabled label Color for checkboxes in a data class.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.graphics.Color

data class DlsCheckboxLabelColorTokens(
    val enabled: Color,
)
