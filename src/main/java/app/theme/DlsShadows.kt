package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Border and direct shadows vary by level, while the elevated shadow is a single color.
 */
data class DlsShadows(
    val borderShadowColor: DlsShadowVariants,
    val directShadowColor: DlsShadowVariants,
    val elevatedShadowColor: Color,
)
