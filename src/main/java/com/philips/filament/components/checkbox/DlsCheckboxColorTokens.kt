/*
 * Bundles the checkbox colors: two DlsCheckboxCheckColorTokens sets, the label colors and one
 * outline Color.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.graphics.Color

data class DlsCheckboxColorTokens(
    val unselected: DlsCheckboxCheckColorTokens,
    val selectedIndeterminate: DlsCheckboxCheckColorTokens,
    val label: DlsCheckboxLabelColorTokens,
    val outline: Color,
)
