/*
 * Holds support container background colors for the default, hover and active states.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorSupportBackgroundContainerDefaultTokens(
    val default: Color,
    val hover: Color,
    val active: Color,
)
