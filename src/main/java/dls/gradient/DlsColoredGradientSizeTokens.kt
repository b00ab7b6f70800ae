/*
 * Four Dp paddings around a gradient title, one per edge.
 */
package dls.gradient

import androidx.compose.ui.unit.Dp

data class DlsColoredGradientSizeTokens(
    val titlePaddingStart: Dp,
    val titlePaddingTop: Dp,
    val titlePaddingEnd: Dp,
    val titlePaddingBottom: Dp,
)
