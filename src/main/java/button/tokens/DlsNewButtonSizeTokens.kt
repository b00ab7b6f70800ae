/*
 * Collects button dimensions as Dp values: height, border, radius, hSpacing, both side paddings,
 * and focus border and radius.
 */
package button.tokens

import androidx.compose.ui.unit.Dp

data class DlsNewButtonSizeTokens(
        val height: Dp,
        val border: Dp,
        val radius: Dp,
        val hSpacing: Dp,
        val paddingLeft: Dp,
        val paddingRight: Dp,
        val focusBorder: Dp,
        val focusRadius: Dp
)
