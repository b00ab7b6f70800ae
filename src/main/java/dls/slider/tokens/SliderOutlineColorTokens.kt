/*
 * Holds the single colour used for the slider's focus outline.
 */
package dls.slider.tokens

import androidx.compose.ui.graphics.Color

data class DlsSliderOutlineColorTokens(
    val focus: Color,
)
