/*
 * Immutable design values for a menu: colours for a primary and a secondary item plus the list
 * container, seven button and separator sizes, and the button font.
 */
package menutokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class MenuComponentTokens(
    val colorTokens: MenuColorTokens,
    val sizeTokens: MenuSizeTokens,
    val typographyTokens: MenuTypographyTokens,
)

/**
 * Both item kinds use MenuItemColorTokens, so each has its own background, border, foreground and
 * pressed background.
 */
data class MenuColorTokens(val primaryItem: MenuItemColorTokens, val secondaryItem: MenuItemColorTokens, val listContainer: Color)

data class MenuItemColorTokens(val background: Color, val border: Color, val foreground: Color, val pressedBackground: Color)

data class MenuSizeTokens(
    val btnMaxHeight: Dp,
    val btnMinWidth: Dp,
    val widthPlusHScrollDim: Dp,
    val primaryBtnBorderWidth: Dp,
    val secondaryBtnBorderWidth: Dp,
    val separatorStrokeWidth: Dp,
    val elevation: Dp,
)

data class MenuTypographyTokens(val buttonFont: TextStyle)
