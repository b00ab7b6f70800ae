/*
 * Active track colour plus thumb fill and border colours for one state.
 */
package dls.slider.tokens

import androidx.compose.ui.graphics.Color

data class DlsSliderStatefulStateColorTokens(
    val activeTrack: Color,
    val thumbBackground: Color,
    val thumbBorder: Color,
)
