/*
 * Groups the background, border and checkmark colors into one immutable value with value equality.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.graphics.Color

data class DlsCheckboxCheckStateColorTokens(
    val background: Color,
    val border: Color,
    val checkmark: Color,
)
