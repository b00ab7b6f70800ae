/*
 * Groups an input field's colours, sizes and text style. The same four-colour InputColorSet serves
 * the neutral state, the error state and the placeholder, so each carries enabled and disabled
 * colours for the label and the input.
 */
package input

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** Badge / input tokens (badgetokens.Input* named the same classes). */
data class InputThemeSpec(val colors: InputColors, val sizes: InputSizes, val typography: InputTypography)

data class InputColors(val states: InputColorStates, val placeholder: InputColorSet)

data class InputColorStates(val neutral: InputColorSet, val error: InputColorSet)

data class InputColorSet(val label: Color, val labelDisabled: Color, val input: Color, val inputDisabled: Color)

/**
 * Label and message heights are minimums, and every size is a Dp.
 */
data class InputSizes(
    val inputHorizontalPadding: Dp,
    val inputVerticalPadding: Dp,
    val inputCornerRadius: Dp,
    val labelMinHeight: Dp,
    val messageMinHeight: Dp,
    val clearIconSize: Dp,
)

data class InputTypography(val value: TextStyle)
