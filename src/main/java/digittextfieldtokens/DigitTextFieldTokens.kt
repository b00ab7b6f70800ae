/*
 * Token set for a digit-entry text field: colours per field state, dimensions and one text style,
 * passed as one object.
 */
package digittextfieldtokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class DigitTextFieldTokens(
    val colors: DigitTextFieldColorTokens,
    val size: DigitTextFieldSizeTokens,
    val typography: DigitTextFieldTypographyTokens,
)

/**
 * Three states, each with its own enabled and disabled border and text colours. The container
 * colour has no disabled variant.
 */
data class DigitTextFieldColorTokens(
    val default: DigitTextFieldColorVariantTokens,
    val selected: DigitTextFieldColorVariantTokens,
    val filled: DigitTextFieldColorVariantTokens,
)

data class DigitTextFieldColorVariantTokens(
    val borderColor: Color,
    val textColor: Color,
    val containerColor: Color,
    val disableTextColor: Color,
    val disableBorderColor: Color,
)

/**
 * Every size is a Dp, including focusedWidth and the spaceBetween gap.
 */
data class DigitTextFieldSizeTokens(
    val fieldWidth: Dp,
    val fieldHeight: Dp,
    val cornerRadius: Dp,
    val focusedWidth: Dp,
    val spaceBetween: Dp,
    val paddingVertical: Dp,
    val paddingHorizontal: Dp,
)

data class DigitTextFieldTypographyTokens(val default: TextStyle)
