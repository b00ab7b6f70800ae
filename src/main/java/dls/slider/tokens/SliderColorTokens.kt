/*
 * Groups the slider's stateless, stateful and focus outline colour tokens.
 */
package dls.slider.tokens

data class DlsSliderColorTokens(
    val stateless: SliderStatelessColorTokens,
    val stateful: DlsSliderStatefulColorTokens,
    val outline: DlsSliderOutlineColorTokens
)
