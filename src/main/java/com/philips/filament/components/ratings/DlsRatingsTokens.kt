package com.philips.filament.components.ratings

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.c0_2
import ratingstokens.RatingsColorTokens
import ratingstokens.RatingsSizeTokens
import ratingstokens.RatingsTokens
import unit.ComposeDimens

/**
 * Built once when the file's class loads; every lookup without a provider shares this one
 * instance.
 */
private val ratingsTokens = RatingsTokens(
    color = RatingsColorTokens(
        starUnfilled = c0_2.b.e(),
        starFilled = c0_2.b.e()
    ),
    sizes = RatingsSizeTokens(
        gap = ComposeDimens.dimens.dp(),
        minStarIconSize = ComposeDimens.dimens.dp(),
        minTouchTargetSize = ComposeDimens.dimens.dp(),
        starDividerSize = ComposeDimens.dimens.dp()
    )
)

/**
 * Only composables that read this local recompose when a provider changes its value.
 */
val LocalRatingsTokens = compositionLocalOf { getRatingsTokens() }
fun getRatingsTokens(): RatingsTokens = ratingsTokens
