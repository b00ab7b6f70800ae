/*
 * One track-and-thumb colour set for each of default, hover and active.
 */
package dls.slider.tokens

data class DlsSliderStatefulColorTokens(
    val default: DlsSliderStatefulStateColorTokens,
    val hover: DlsSliderStatefulStateColorTokens,
    val active: DlsSliderStatefulStateColorTokens,
)
