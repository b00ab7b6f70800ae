/*
 * Holds the slider's vertical padding as a single Dp value.
 */
package dls.slider.tokens

import androidx.compose.ui.unit.Dp

data class DlsSliderPaddingSizeTokens(
    val vertical: Dp
)
