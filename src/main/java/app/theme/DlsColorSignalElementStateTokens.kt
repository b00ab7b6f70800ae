/*
 * Signal element colours for default, hover and active states, mirroring
 * ColorPrimaryDefaultTokens.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorSignalElementStateTokens(
    val default: Color,
    val hover: Color,
    val active: Color,
)
