/*
 * Immutable design values for a list with chips: six colours, a shape radius with border and
 * spacing sizes, and four text styles, all bundled by ListComponentTokens.
 */
package listtokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class ListComponentTokens(val colors: ListColorTokens, val size: ListSizeTokens, val typography: ListTypographyTokens)

data class ListColorTokens(
    val background: Color,
    val chipBorder: Color,
    val chipTextOrIconSelected: Color,
    val chipTextOrIconUnselected: Color,
    val downArrArrow: Color,
    val chipCancel: Color,
)

/**
 * The radius sits one level down inside shape, while border and space are plain Dp fields.
 */
data class ListSizeTokens(val shape: ListItemSizeTokens, val border: Dp, val space: Dp)

data class ListItemSizeTokens(val radius: Dp)

data class ListTypographyTokens(val userName: TextStyle, val email: TextStyle, val num: TextStyle, val chipName: TextStyle)
