/*
 * Inner padding of the search field, in Dp, with separate left and right values.
 */
package ui.searchfield

import androidx.compose.ui.unit.Dp

data class DlsSearchFieldPaddingSizeTokens(
    val left: Dp,
    val right: Dp,
    val vertical: Dp,
)
