/*
 * Builds progress-bar tokens from the app theme's colours and sizes. A local helper makes the
 * active and inactive colour sets for each bar kind. Every kind shares one track colour for border
 * and background. The layout tokens read radius, width range, thickness and spacing from the size
 * scales.
 */
package com.philips.filament.themes

import androidx.compose.ui.graphics.Color
import app.spacing.SizeTokens
import app.theme.ColorTokens
import progressbartokens.ProgressBarColorSet
import progressbartokens.ProgressBarColorTokens
import progressbartokens.ProgressBarComponentTokens
import progressbartokens.ProgressBarLayoutTokens
import progressbartokens.ProgressBarRadiusTokens
import progressbartokens.ProgressBarSizeTokens
import progressbartokens.ProgressBarStateColors
import progressbartokens.ProgressBarThicknessTokens

/** Progress-bar tokens taken from the theme: the filled part takes the signal colour, the track the secondary border. */
object ProgressBarThemeFactory {
    fun createProgressBarTheme(colorTokens: ColorTokens, sizeTokens: SizeTokens): ProgressBarComponentTokens {
        val c = colorTokens.default
        val track = c.container.border.secondary
        // The weak kinds set the fill's alpha to 0.5 whatever its own alpha was, e.g. an opaque
        // error colour becomes half transparent. An inactive bar fills with the disabled border
        // colour.
        fun state(fill: Color, weak: Boolean) = ProgressBarStateColors(
            active = ProgressBarColorSet(duration = if (weak) fill.copy(alpha = 0.5f) else fill, border = track, background = track),
            inactive = ProgressBarColorSet(duration = c.container.border.disabled, border = track, background = track),
        )
        // Negative and positive come as a full and a weak pair from one signal colour; neutral
        // uses primary-on and has no weak kind.
        return ProgressBarComponentTokens(
            colorTokens = ProgressBarColorTokens(
                negative = state(c.signal.element.error.default, false),
                negativeWeak = state(c.signal.element.error.default, true),
                positive = state(c.signal.element.success.default, false),
                positiveWeak = state(c.signal.element.success.default, true),
                neutral = state(c.primaryOn.default, false),
            ),
            layoutTokens = ProgressBarLayoutTokens(
                radius = ProgressBarRadiusTokens(component = sizeTokens.radius.xs),
                size = ProgressBarSizeTokens(maxWidth = sizeTokens.componentSize.xxxl, minWidth = sizeTokens.componentSize.xs),
                thickness = ProgressBarThicknessTokens(default = sizeTokens.borderWidth.sm),
                space = sizeTokens.spacing.xs,
            )
        )
    }
}
