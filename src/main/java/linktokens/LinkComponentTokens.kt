/*
 * Holds a link component's design values as immutable data: five colours, one icon size and one
 * text style, bundled by LinkComponentTokens under colors, size and typography.
 */
package linktokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class LinkComponentTokens(val colors: LinkColorTokens, val size: LinkSizeTokens, val typography: LinkTypographyTokens)

data class LinkColorTokens(
    val selected: Color,
    val checkedTintColor: Color,
    val radioBtnDefaultColor: Color,
    val unselected: Color,
    val checkBoxTickColor: Color,
)

data class LinkSizeTokens(val iconSize: Dp)

data class LinkTypographyTokens(val radioBtnName: TextStyle)
