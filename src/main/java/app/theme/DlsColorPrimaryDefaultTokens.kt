/*
 * Primary colours per interaction state; ColorDefaultTokens uses this type for both primaryOn and
 * primaryOff.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorPrimaryDefaultTokens(
    val default: Color,
    val hover: Color,
    val active: Color,
)
