/*
 * Text label colours; every slot is a plain Color except expressive, which nests its own token
 * set.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorLabelDefaultTokens(
    val primary: Color,
    val invertedStatic: Color,
    val informative: Color,
    val tertiary: Color,
    val secondary: Color,
    val primaryStatic: Color,
    val expressive: ColorTextExpressiveTokens,
    val support: Color,
)
