/*
 * Nested immutable values that carry a card's colours and sizes: CardThemeSpec splits into
 * variants and sizes. Each colour set holds one Color per interaction state, and sizes end in Dp
 * values or a SizeTokenGroups shape.
 */
package card

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.spacing.SizeTokenGroups

/** Toggle-switch (card-style) tokens (qc.Card* named the same classes). */
data class CardThemeSpec(val variants: CardVariants, val sizes: CardSizes)

data class CardVariants(val unselected: CardColors, val disabled: CardColors, val info: CardBorder)

data class CardColors(val container: CardColorSet, val border: CardColorSet, val contentColor: CardColorSet)

data class CardColorSet(val default: Color, val hover: Color, val focused: Color, val pressed: Color)

data class CardBorder(val borderColor: Color)

data class CardSizes(
    val contentSize: Dp,
    val contentPadding: Dp,
    val title: Dp,
    val footerSize: Dp,
    val subtitle: Dp,
    val spacing: CardSpacing,
    val shape: CardShape,
)

data class CardSpacing(val subtitle: Dp, val content: Dp)

data class CardShape(val size: SizeTokenGroups)
