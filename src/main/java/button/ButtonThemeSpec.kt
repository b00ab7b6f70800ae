/*
 * Describes a tab-bar button's theme as nested immutable token holders for colors, sizes,
 * typography and weight. Text gets a full ButtonColorSet for both selected and unselected, with
 * one color per interaction state. The container has only a selected and a disabled color.
 */
package button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.spacing.SizeTokenGroups

/** Bottom-tab-bar button tokens (tabbartokens.Button* named the same classes). */
data class ButtonThemeSpec(
    val colors: ButtonColors,
    val sizes: ButtonSizes,
    val typography: ButtonTypography,
    val weights: ButtonWeights,
)

data class ButtonColors(
    val containerSelected: Color,
    val containerDisabled: Color,
    val textSelected: ButtonColorSet,
    val textUnselected: ButtonColorSet,
)

data class ButtonColorSet(val default: Color, val pressed: Color, val hovered: Color, val focus: Color, val disabled: Color)

data class ButtonSizes(val paddings: ButtonSpacing, val textIconMargin: Dp, val height: Dp, val cornerRadius: Dp)

data class ButtonSpacing(val horizontal: Dp, val vertical: Dp)

data class ButtonTypography(val body: TextStyle)

data class ButtonWeights(val bold: SizeTokenGroups)
