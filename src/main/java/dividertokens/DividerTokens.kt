/*
 * Divider tokens with only a normal style; width is a plain Float, while padding and height are
 * Dp.
 */
package dividertokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class DividerTokens(val colors: DividerColorTokens, val size: DividerSizeTokens)

data class DividerColorTokens(val normal: Color)

data class DividerSizeTokens(val normal: Entry) {
    data class Entry(val verticalPadding: Dp, val width: Float, val height: Dp)
}
