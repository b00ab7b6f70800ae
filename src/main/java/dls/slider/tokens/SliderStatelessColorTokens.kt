package dls.slider.tokens

/**
 * Slider colours that do not change with the interaction state; one set for enabled and disabled.
 */
data class SliderStatelessColorTokens(
    val enDisabled: DlsSliderStatelessEnDisabledColorTokens,
)
