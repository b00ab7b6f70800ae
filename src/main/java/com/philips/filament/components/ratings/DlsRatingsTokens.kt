/*
 * Builds one fixed ratings token set, with every color Color.Unspecified and every size from
 * ComposeDimens.defaultDimension(). It is exposed as the fallback of LocalRatingsTokens, so
 * composables with no provider above them get these values.
 */
package com.philips.filament.components.ratings

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import ratingstokens.RatingsColorTokens
import ratingstokens.RatingsSizeTokens
import ratingstokens.RatingsTokens
import dimens.ComposeDimens

private val ratingsTokens = RatingsTokens(
    color = RatingsColorTokens(
        starUnfilled = Color.Unspecified,
        starFilled = Color.Unspecified
    ),
    sizes = RatingsSizeTokens(
        gap = ComposeDimens.defaultDimension(),
        minStarIconSize = ComposeDimens.defaultDimension(),
        minTouchTargetSize = ComposeDimens.defaultDimension(),
        starDividerSize = ComposeDimens.defaultDimension()
    )
)

/**
 * compositionLocalOf tracks reads, so when a provider swaps the value, only the composables that
 * read it recompose.
 */
val LocalRatingsTokens = compositionLocalOf { getRatingsTokens() }
fun getRatingsTokens(): RatingsTokens = ratingsTokens
