/*
 * Immutable design values for a progress bar: colour sets for five tones, each active and
 * inactive, plus radius, width, thickness and spacing sizes.
 */
package progressbartokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ProgressBarComponentTokens(val colorTokens: ProgressBarColorTokens, val layoutTokens: ProgressBarLayoutTokens)

/**
 * Five tones, each a ProgressBarStateColors; for example positive.active.border is the border
 * colour of the positive tone while active.
 */
data class ProgressBarColorTokens(
    val negative: ProgressBarStateColors,
    val negativeWeak: ProgressBarStateColors,
    val positive: ProgressBarStateColors,
    val positiveWeak: ProgressBarStateColors,
    val neutral: ProgressBarStateColors,
)

data class ProgressBarStateColors(val active: ProgressBarColorSet, val inactive: ProgressBarColorSet)

/**
 * Three colours per state: duration, border and background.
 */
data class ProgressBarColorSet(val duration: Color, val border: Color, val background: Color)

data class ProgressBarLayoutTokens(
    val radius: ProgressBarRadiusTokens,
    val size: ProgressBarSizeTokens,
    val thickness: ProgressBarThicknessTokens,
    val space: Dp,
)

data class ProgressBarRadiusTokens(val component: Dp)

data class ProgressBarSizeTokens(val maxWidth: Dp, val minWidth: Dp)

data class ProgressBarThicknessTokens(val default: Dp)
