/*
 * Holds the two text styles used for dropdown option labels.
 */
package ui.dropdown.tokens

import androidx.compose.ui.text.TextStyle

data class DlsDropdownTypographyTokens(
    val optionText: TextStyle,
    val optionSmallText: TextStyle
)
