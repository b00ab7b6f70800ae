/*
 * Text and icon colours for one fill state of the search field.
 */
package ui.searchfield

import androidx.compose.ui.graphics.Color

data class DlsSearchFieldFillStateColorTokens(
    val text: Color,
    val icon: Color,
)
