/*
 * Holds the text style that the search field uses for labelInput.
 */
package ui.searchfield

import androidx.compose.ui.text.TextStyle

data class DlsSearchFieldTypographyTokens(
    val labelInput: TextStyle,
)
