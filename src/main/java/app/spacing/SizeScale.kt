package app.spacing

import androidx.compose.ui.unit.Dp

/**
 * One size scale of the design system, from the smallest step to the largest.
 */
data class SizeScale(
    val xxs: Dp,
    val xs: Dp,
    val sm: Dp,
    val md: Dp,
    val lg: Dp,
    val xl: Dp,
    val xxl: Dp,
    val xxxl: Dp,
)
