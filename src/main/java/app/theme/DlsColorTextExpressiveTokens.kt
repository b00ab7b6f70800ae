/*
 * Holds expressive text colors for the default, hover and active interaction states.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorTextExpressiveTokens(
    val default: Color,
    val hover: Color,
    val active: Color,
)
