/*
 * Bundles colour, size and typography tokens into one slider theme.
 */
package dls.slider.tokens

data class DlsSliderTokens(
    val color: DlsSliderColorTokens,
    val size: DlsSliderSizeTokens,
    val typography: DlsTypeTokens
)
