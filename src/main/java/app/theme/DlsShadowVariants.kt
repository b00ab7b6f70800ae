/*
 * Pairs a surface and an elevated shadow Color; Shadows uses it twice.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ShadowVariants(
    val surface: Color,
    val elevated: Color,
)
