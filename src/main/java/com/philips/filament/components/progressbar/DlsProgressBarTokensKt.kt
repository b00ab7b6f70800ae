/*
 * Builds a progress bar token set and exposes it as the default of a composition local. Colors are
 * grouped into five tones (negative, negativeWeak, positive, positiveWeak, neutral), each with an
 * active and an inactive state, and each state holds a duration, a border and a background color,
 * so 5 × 2 × 3 gives thirty Color.Unspecified values. The layout part holds a component radius,
 * minimum and maximum widths, a default thickness and one space value, all Dp.Unspecified.
 */
package com.philips.filament.components.progressbar

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import progressbartokens.ProgressBarColorSet
import progressbartokens.ProgressBarColorTokens
import progressbartokens.ProgressBarComponentTokens
import progressbartokens.ProgressBarLayoutTokens
import progressbartokens.ProgressBarRadiusTokens
import progressbartokens.ProgressBarSizeTokens
import progressbartokens.ProgressBarStateColors
import progressbartokens.ProgressBarThicknessTokens

/**
 * Every leaf value is Unspecified, so the tones do not differ from one another until a provider
 * replaces this set. Dp.Unspecified is backed by NaN, so arithmetic on these widths yields NaN
 * rather than a usable size.
 */
val ProgressBarTokens: ProgressBarComponentTokens =
    ProgressBarComponentTokens(
        colorTokens = ProgressBarColorTokens(
            negative = ProgressBarStateColors(
                active = ProgressBarColorSet(
                    duration = Color.Unspecified,
                    border = Color.Unspecified,
                    background = Color.Unspecified,
                ),
                inactive = ProgressBarColorSet(
                    duration = Color.Unspecified,
                    border = Color.Unspecified,
                    background = Color.Unspecified,
                ),
            ),
            negativeWeak = ProgressBarStateColors(
                active = ProgressBarColorSet(
                    duration = Color.Unspecified,
                    border = Color.Unspecified,
                    background = Color.Unspecified,
                ),
                inactive = ProgressBarColorSet(
                    duration = Color.Unspecified,
                    border = Color.Unspecified,
                    background = Color.Unspecified,
                ),
            ),
            positive = ProgressBarStateColors(
                active = ProgressBarColorSet(
                    duration = Color.Unspecified,
                    border = Color.Unspecified,
                    background = Color.Unspecified,
                ),
                inactive = ProgressBarColorSet(
                    duration = Color.Unspecified,
                    border = Color.Unspecified,
                    background = Color.Unspecified,
                ),
            ),
            positiveWeak = ProgressBarStateColors(
                active = ProgressBarColorSet(
                    duration = Color.Unspecified,
                    border = Color.Unspecified,
                    background = Color.Unspecified,
                ),
                inactive = ProgressBarColorSet(
                    duration = Color.Unspecified,
                    border = Color.Unspecified,
                    background = Color.Unspecified,
                ),
            ),
            neutral = ProgressBarStateColors(
                active = ProgressBarColorSet(
                    duration = Color.Unspecified,
                    border = Color.Unspecified,
                    background = Color.Unspecified,
                ),
                inactive = ProgressBarColorSet(
                    duration = Color.Unspecified,
                    border = Color.Unspecified,
                    background = Color.Unspecified,
                ),
            ),
        ),
        layoutTokens = ProgressBarLayoutTokens(
            radius = ProgressBarRadiusTokens(
                component = Dp.Unspecified
            ),
            size = ProgressBarSizeTokens(
                maxWidth = Dp.Unspecified,
                minWidth = Dp.Unspecified,
            ),
            thickness = ProgressBarThicknessTokens(
                default = Dp.Unspecified,
            ),
            space = Dp.Unspecified
        )
    )

/**
 * compositionLocalOf tracks reads, so providing a new set recomposes only the composables that
 * read LocalProgressBarTokens; the factory that returns ProgressBarTokens is used only when no
 * ancestor provides a value.
 */
val LocalProgressBarTokens: ProvidableCompositionLocal<ProgressBarComponentTokens> =
    compositionLocalOf {
        ProgressBarTokens
    }
