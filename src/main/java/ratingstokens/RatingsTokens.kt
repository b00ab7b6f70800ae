/*
 * Immutable design values for a star rating: filled and unfilled star colours, and sizes for gaps,
 * star icon, touch target and divider.
 */
package ratingstokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class RatingsTokens(val color: RatingsColorTokens, val sizes: RatingsSizeTokens)

data class RatingsColorTokens(val starUnfilled: Color, val starFilled: Color)

data class RatingsSizeTokens(val gap: Dp, val minStarIconSize: Dp, val minTouchTargetSize: Dp, val starDividerSize: Dp)
