/*
 * Three flat inform colours with no nested token groups.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorInformDefaultTokens(
    val yellow: Color,
    val error: Color,
    val off: Color,
)
