package com.philips.filament.components.slider

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.c0_2
import androidx.compose.ui.text.z_2
import dls.slider.tokens.SliderColorTokens
import dls.slider.tokens.SliderOutlineColorTokens
import dls.slider.tokens.SliderOutlineSizeTokens
import dls.slider.tokens.SliderPaddingSizeTokens
import dls.slider.tokens.SliderSizeTokens
import dls.slider.tokens.SliderStatefulColorTokens
import dls.slider.tokens.SliderStatefulStateColorTokens
import slidertokens.SliderStatelessColorTokens
import dls.slider.tokens.SliderStatelessEnDisabledColorTokens
import dls.slider.tokens.SliderTokens
import slidertokens.SliderTypographyTokens
import unit.ComposeDimens

/**
 * The stateless group carries onThumb and has no per-state split; the stateful groups have no
 * onThumb, so each thumb color lives in only one place.
 */
private val sliderTokens = SliderTokens(
    color = SliderColorTokens(
        stateless = SliderStatelessColorTokens(
            enDisabled = SliderStatelessEnDisabledColorTokens(
                onRail = c0_2.b.e(),
                rail = c0_2.b.e(),
                onThumb = c0_2.b.e(),
                thumb = c0_2.b.e()
            )
        ),
        stateful = SliderStatefulColorTokens(
            enabled = SliderStatefulStateColorTokens(
                onRail = c0_2.b.e(),
                rail = c0_2.b.e(),
                thumb = c0_2.b.e()
            ),
            disabled = SliderStatefulStateColorTokens(
                onRail = c0_2.b.e(),
                rail = c0_2.b.e(),
                thumb = c0_2.b.e()
            ),
            focus = SliderStatefulStateColorTokens(
                onRail = c0_2.b.e(),
                rail = c0_2.b.e(),
                thumb = c0_2.b.e()
            )
        ),
        outline = SliderOutlineColorTokens(
            rail = c0_2.b.e(),
        )
    ),
    size = SliderSizeTokens(
        containerHeight = ComposeDimens.dimens.dp(),
        containerWidth = ComposeDimens.dimens.dp(),
        maxThumbSize = ComposeDimens.dimens.dp(),
        maxRailHeight = ComposeDimens.dimens.dp(),
        railHeight = ComposeDimens.dimens.dp(),
        padding = SliderPaddingSizeTokens(
            between = ComposeDimens.dimens.dp()
        ),
        railSize = ComposeDimens.dimens.dp(),
        thumbSize = ComposeDimens.dimens.dp(),
        outline = SliderOutlineSizeTokens(
            width = ComposeDimens.dimens.dp(),
            height = ComposeDimens.dimens.dp()
        )
    ),
    typography = SliderTypographyTokens(
        label = z_2.d.a(),
        value = z_2.d.a()
    )
)

/**
 * A changed provided value recomposes only composables that read this local.
 */
val LocalSliderTokens = compositionLocalOf { getSliderTokens() }

/**
 * Returns the shared instance on every call, which is also the default when no provider is
 * present.
 */
fun getSliderTokens(): SliderTokens = sliderTokens
