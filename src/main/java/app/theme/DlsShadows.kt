/*
 * Groups border and direct shadow colors as ShadowVariants, plus one elevated shadow Color.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class Shadows(
    val borderShadowColor: ShadowVariants,
    val directShadowColor: ShadowVariants,
    val elevatedShadowColor: Color,
)
