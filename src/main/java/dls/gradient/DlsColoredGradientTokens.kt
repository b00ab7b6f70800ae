/*
 * Bundles gradient title paddings with opacity and lightness Floats, whose ranges are not checked
 * here.
 */
package dls.gradient

data class DlsColoredGradientTokens(
    val size: DlsColoredGradientSizeTokens,
    val opacity: Float,
    val lightness: Float,
)
