/*
 * Collects the checkbox dimensions as Dp values, together with the outline, padding, grouping and
 * icon token sets, so that one value carries every checkbox size.
 */
package com.philips.filament.components.checkbox

import androidx.compose.ui.unit.Dp

data class DlsCheckboxSizeTokens(
    val height: Dp,
    val horizontalGap: Dp,
    val cornerRadius: Dp,
    val borderWidth: Dp,
    val outline: DlsCheckboxOutlineSizeTokens,
    val padding: DlsCheckboxPaddingSizeTokens,
    val grouping: DlsCheckboxGroupingSizeTokens,
    val icon: DlsCheckboxIconTokens,
)
