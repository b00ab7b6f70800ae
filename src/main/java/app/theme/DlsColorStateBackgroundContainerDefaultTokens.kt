/*
 * Holds container background colors for the default, hover and active interaction states.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorStateBackgroundContainerDefaultTokens(
    val default: Color,
    val hover: Color,
    val active: Color,
)
