/*
 * Immutable design values for a dot page indicator: a normal and an active background colour, and
 * seven sizes, bundled by DotNavigationComponentTokens.
 */
package pageindicatortokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class DotNavigationComponentTokens(val colorTokens: DotNavigationColorTokens, val sizeTokens: DotNavigationSizeTokens)

data class DotNavigationColorTokens(val background: Color, val activeBackground: Color)

data class DotNavigationSizeTokens(
    val minWidth: Dp,
    val height: Dp,
    val height2: Dp,
    val horizontalSpacing: Dp,
    val verticalSpacing: Dp,
    val innerMargin: Dp,
    val containerWidth: Dp,
)
