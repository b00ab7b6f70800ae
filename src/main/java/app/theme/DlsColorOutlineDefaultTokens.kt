/*
 * Focus outline colour and its inverted counterpart, both plain Color values.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorOutlineDefaultTokens(
    val focus: Color,
    val focusInverted: Color,
)
