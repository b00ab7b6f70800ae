/*
 * Builds eight SizeScales once, at construction, each from eight named values of the given
 * SpacingScale. steps converts the Doubles to Dp and fills the slots xxs through xxxl by position.
 * For example, spacing.md is scale.dp12 and iconSize.xxxl is scale.dp60.
 */
package app.spacing

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The design system's size scales, all taken from one SpacingScale, so a base other than 1.0
 * scales every size together.
 */
class SizeTokens(val scale: SpacingScale) {
    val spacing = steps(scale.dp2, scale.dp4, scale.dp8, scale.dp12, scale.dp16, scale.dp24, scale.dp32, scale.dp48)
    val dimension = steps(scale.dp16, scale.dp20, scale.dp24, scale.dp32, scale.dp40, scale.dp48, scale.dp52, scale.dp60)
    val radius = steps(scale.dp2, scale.dp4, scale.dp6, scale.dp8, scale.dp12, scale.dp16, scale.dp24, scale.dp32)
    val borderWidth = steps(scale.dp1, scale.dp2, scale.dp4, scale.dp6, scale.dp8, scale.dp10, scale.dp12, scale.dp16)
    val elementSize = steps(scale.dp4, scale.dp8, scale.dp12, scale.dp16, scale.dp20, scale.dp24, scale.dp32, scale.dp40)
    val componentSize = steps(scale.dp24, scale.dp32, scale.dp40, scale.dp48, scale.dp52, scale.dp60, scale.dp80, scale.dp128)
    val height = steps(scale.dp24, scale.dp28, scale.dp32, scale.dp36, scale.dp40, scale.dp44, scale.dp48, scale.dp52)
    val iconSize = steps(scale.dp12, scale.dp16, scale.dp20, scale.dp24, scale.dp32, scale.dp40, scale.dp48, scale.dp60)

    /**
     * Expects exactly eight values; fewer throw IndexOutOfBoundsException, and any extra ones are
     * ignored.
     */
    private fun steps(vararg values: Double): SizeScale {
        val d: List<Dp> = values.map { it.dp }
        return SizeScale(d[0], d[1], d[2], d[3], d[4], d[5], d[6], d[7])
    }
}
