/*
 * Holds two Dp sizes, outline and gap, for the slider outline.
 */
package dls.slider.tokens

import androidx.compose.ui.unit.Dp

data class DlsSliderOutlineSizeTokens(
    val outline: Dp,
    val gap: Dp
)
