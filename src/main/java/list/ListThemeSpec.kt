/*
 * Immutable design values for text bubbles and lists, grouped into sizes, colours and one default
 * text style that ListThemeSpec bundles.
 */
package list

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** Text-bubble / list tokens (the obfuscated nc.List* names the same classes). */
data class ListThemeSpec(val sizes: ListSizes, val colors: ListColors, val typography: ListTypography)

/**
 * All ten values are typed Dp, including those named after font family, weight, letter spacing and
 * size; the primary and secondary prefixes split them into two sets.
 */
data class ListSizes(
    val primaryBubbleHeight: Dp,
    val secondaryBubbleHeight: Dp,
    val primaryFontStyleBoldFontFamily: Dp,
    val primaryFontStyleParagraphFontFamily: Dp,
    val primaryFontStyleLabelsFontFamily: Dp,
    val primaryFontStyleRegularFontWeight: Dp,
    val primaryFontStyleRegularLetterSpacing: Dp,
    val primaryFontStyleBoldFontSize: Dp,
    val primaryFontStyleRegularFontSize: Dp,
    val secondaryFontStyleRegularFontSize: Dp,
)

/**
 * Four primary roles (bold, paragraph, labels, regular), two more regular variants under the
 * Leading0 and Leading1 names, and one secondary regular colour.
 */
data class ListColors(
    val primaryFontStyleBoldColor: Color,
    val primaryFontStyleParagraphColor: Color,
    val primaryFontStylelabelsColor: Color,
    val primaryFontStyleRegularColor: Color,
    val primaryFontStyleRegularLeading0Color: Color,
    val primaryFontStyleRegularLeading1Color: Color,
    val secondaryFontStyleRegularColor: Color,
)

data class ListTypography(val defaultTypography: TextStyle)
