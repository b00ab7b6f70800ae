/*
 * Declares the slider's default token set and exposes it through LocalSliderTokens. Colors split
 * into a stateless enDisabled group (inactive track, ticks and label icon), stateful default,
 * hover and active variants of the active track and thumb, and a focus outline color. Sizes cover
 * track, thumb, corner, padding, gaps and the focus outline, and typography has label and value
 * styles. Every color is Color.Unspecified and every style is TextStyle.Default.
 */
package com.philips.filament.components.slider

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import dls.slider.tokens.DlsSliderColorTokens
import dls.slider.tokens.DlsSliderOutlineColorTokens
import dls.slider.tokens.DlsSliderOutlineSizeTokens
import dls.slider.tokens.DlsSliderPaddingSizeTokens
import dls.slider.tokens.DlsSliderSizeTokens
import dls.slider.tokens.DlsSliderStatefulColorTokens
import dls.slider.tokens.DlsSliderStatefulStateColorTokens
import dls.slider.tokens.SliderStatelessColorTokens
import dls.slider.tokens.DlsSliderStatelessEnDisabledColorTokens
import dls.slider.tokens.DlsSliderTokens
import dls.slider.tokens.DlsTypeTokens
import dimens.ComposeDimens

/**
 * Each stateful variant is a separate DlsSliderStatefulStateColorTokens instance written out in
 * full, so editing one state's values here leaves the other two unchanged.
 */
private val sliderTokens = DlsSliderTokens(
    color = DlsSliderColorTokens(
        stateless = SliderStatelessColorTokens(
            enDisabled = DlsSliderStatelessEnDisabledColorTokens(
                inactiveTrack = Color.Unspecified,
                inactiveTicks = Color.Unspecified,
                activeTicks = Color.Unspecified,
                labelIcon = Color.Unspecified
            )
        ),
        stateful = DlsSliderStatefulColorTokens(
            default = DlsSliderStatefulStateColorTokens(
                activeTrack = Color.Unspecified,
                thumbBackground = Color.Unspecified,
                thumbBorder = Color.Unspecified
            ),
            hover = DlsSliderStatefulStateColorTokens(
                activeTrack = Color.Unspecified,
                thumbBackground = Color.Unspecified,
                thumbBorder = Color.Unspecified
            ),
            active = DlsSliderStatefulStateColorTokens(
                activeTrack = Color.Unspecified,
                thumbBackground = Color.Unspecified,
                thumbBorder = Color.Unspecified
            )
        ),
        outline = DlsSliderOutlineColorTokens(
            focus = Color.Unspecified,
        )
    ),
    size = DlsSliderSizeTokens(
        heightWithoutLabel = ComposeDimens.defaultDimension(),
        trackHeight = ComposeDimens.defaultDimension(),
        thumbDiameter = ComposeDimens.defaultDimension(),
        thumbBorder = ComposeDimens.defaultDimension(),
        cornerRadius = ComposeDimens.defaultDimension(),
        padding = DlsSliderPaddingSizeTokens(
            vertical = ComposeDimens.defaultDimension()
        ),
        horizontalGap = ComposeDimens.defaultDimension(),
        verticalGap = ComposeDimens.defaultDimension(),
        outline = DlsSliderOutlineSizeTokens(
            outline = ComposeDimens.defaultDimension(),
            gap = ComposeDimens.defaultDimension()
        )
    ),
    typography = DlsTypeTokens(
        label = TextStyle.Default,
        value = TextStyle.Default
    )
)

/**
 * compositionLocalOf tracks readers, so a new provided value recomposes only the composables that
 * read it. With no provider, the shared instance from getSliderTokens is used.
 */
val LocalSliderTokens = compositionLocalOf { getSliderTokens() }

fun getSliderTokens(): DlsSliderTokens = sliderTokens
