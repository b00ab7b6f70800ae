/*
 * Wraps the single nestedLeft padding Dp value in a data class.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.unit.Dp

data class DlsCheckboxPaddingSizeTokens(
    val nestedLeft: Dp,
)
