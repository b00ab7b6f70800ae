/*
 * Colours for the background of selected text and the selection handles in the search field.
 */
package ui.searchfield

import androidx.compose.ui.graphics.Color

data class DlsSearchFieldSelectionColorTokens(
    val background: Color,
    val handle: Color,
)
