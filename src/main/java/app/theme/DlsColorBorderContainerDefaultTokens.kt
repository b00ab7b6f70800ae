/*
 * Border colours for containers; only input nests a further token set.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorBorderContainerDefaultTokens(
    val secondary: Color,
    val input: ColorInputBorderContainerDefaultTokens,
    val support: Color,
    val inverted: Color,
    val navigational: Color,
    val disabled: Color,
)
