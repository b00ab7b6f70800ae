/*
 * Inactive track, inactive and active tick, and label icon colours.
 */
package dls.slider.tokens

import androidx.compose.ui.graphics.Color

data class DlsSliderStatelessEnDisabledColorTokens(
    val inactiveTrack: Color,
    val inactiveTicks: Color,
    val activeTicks: Color,
    val labelIcon: Color
)
