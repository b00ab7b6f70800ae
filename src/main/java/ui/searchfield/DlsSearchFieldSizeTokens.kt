/*
 * Size tokens for the search field, all in Dp, with the padding kept in its own token set.
 */
package ui.searchfield

import androidx.compose.ui.unit.Dp

data class DlsSearchFieldSizeTokens(
    val height: Dp,
    val padding: DlsSearchFieldPaddingSizeTokens,
    val horizontalGap: Dp,
    val cornerRadius: Dp,
    val border: Dp,
)
