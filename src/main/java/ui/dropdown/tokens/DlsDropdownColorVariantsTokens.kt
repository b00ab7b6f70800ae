/*
 * Holds one state's colors: background, border, and label/icon colors for filled and unfilled.
 */
package ui.dropdown.tokens

import androidx.compose.ui.graphics.Color

data class DlsDropdownColorVariantsTokens(
    val background: Color,
    val border: Color,
    val labelAndIconFilled: Color,
    val labelAndIconUnfilled: Color,
)
