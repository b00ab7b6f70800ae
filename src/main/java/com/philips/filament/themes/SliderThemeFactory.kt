package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import slider.SliderColors
import slider.SliderSize
import slider.SliderTheme
import slider.SliderTrack

fun createSliderTheme(colorTokens: ColorTokens, sizeTokens: SizeTokens): SliderTheme {

    val colors = SliderColors(
        border = colorTokens.defaultValue.container.border.base
    )
    // bottom is a raw 1f rather than a token, so it does not scale with SizeTokens. Track height
    // comes from borderWidth.xs.
    val size = SliderSize(
        track = SliderTrack(
            height = sizeTokens.borderWidth.xs,
            bottom = 1f,
            radius = sizeTokens.radius.md
        )
    )

    return SliderTheme(colors, size)
}
