/*
 * Immutable design values for a stepper: tap-area offset, label width and maximum width, and the
 * label text style.
 */
package steppertokens

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class StepperTokens(val size: StepperSizeTokens, val typography: StepperTypographyTokens)

data class StepperSizeTokens(val minTapAreaOffset: Dp, val stepperLabelWidth: Dp, val stepperMaxWidth: Dp)

data class StepperTypographyTokens(val label: TextStyle)
