/*
 * Gathers the slider's Dp measurements: height without a label, track, thumb, corners and gaps,
 * plus nested padding and outline sizes.
 */
package dls.slider.tokens

import androidx.compose.ui.unit.Dp

data class DlsSliderSizeTokens(
    val heightWithoutLabel: Dp,
    val trackHeight: Dp,
    val thumbDiameter: Dp,
    val thumbBorder: Dp,
    val cornerRadius: Dp,
    val padding: DlsSliderPaddingSizeTokens,
    val horizontalGap: Dp,
    val verticalGap: Dp,
    val outline: DlsSliderOutlineSizeTokens
)
