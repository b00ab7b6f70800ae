/*
 * Immutable design values for a radio button: colours for a primary and a secondary style in three
 * states, a focus colour, ring and focus-indent sizes, and one text style.
 */
package radiobuttontokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class RadioButtonComponentTokens(
    val styleTokens: RadioButtonStyleTokens,
    val specTokens: RadioButtonSpecTokens,
    val typographyTokens: RadioButtonTypographyTokens,
)

/**
 * primary and secondary each hold default, active and disabled colour sets; filamentFocusColor
 * wraps a single border colour.
 */
data class RadioButtonStyleTokens(
    val primary: RadioButtonStateColors,
    val secondary: RadioButtonStateColors,
    val focus: Color,
    val filamentFocusColor: RadioButtonBorderTokens,
)

data class RadioButtonStateColors(val default: RadioButtonColorSet, val active: RadioButtonColorSet, val disabled: RadioButtonColorSet)

/**
 * Three colours per state; for example secondary.disabled.gem is the gem colour of the secondary
 * style when disabled.
 */
data class RadioButtonColorSet(val background: Color, val border: Color, val gem: Color)

data class RadioButtonBorderTokens(val color: Color)

/**
 * size nests its own width and height beside defaultWidth and defaultHeight.
 */
data class RadioButtonSpecTokens(
    val strokeWidth: Dp,
    val defaultWidth: Dp,
    val defaultHeight: Dp,
    val innerCircleSize: Dp,
    val middleGap: Dp,
    val focusIndentSize: Dp,
    val size: RadioButtonSizeTokens,
)

data class RadioButtonSizeTokens(val width: Dp, val height: Dp)

data class RadioButtonTypographyTokens(val fontFamily: TextStyle)
