/*
 * Pairs an outline width and gap, both Dp values, in one data class.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.unit.Dp

data class DlsCheckboxOutlineSizeTokens(
    val width: Dp,
    val gap: Dp,
)
