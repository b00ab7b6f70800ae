/*
 * Colours for one interaction state: background and border, with separate text and icon colours
 * for the unfilled and filled cases.
 */
package ui.searchfield

import androidx.compose.ui.graphics.Color

data class DlsSearchFieldStateColorTokens(
    val background: Color,
    val border: Color,
    val unfilled: DlsSearchFieldFillStateColorTokens,
    val filled: DlsSearchFieldFillStateColorTokens,
)
