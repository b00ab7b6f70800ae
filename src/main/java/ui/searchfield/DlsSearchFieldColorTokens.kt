/*
 * Groups the search field's colours for the default, hover, active and focused states, plus the
 * text selection colours.
 */
package ui.searchfield

data class DlsSearchFieldColorTokens(
    val default: DlsSearchFieldStateColorTokens,
    val hover: DlsSearchFieldStateColorTokens,
    val active: DlsSearchFieldStateColorTokens,
    val focused: DlsSearchFieldStateColorTokens,
    val selection: DlsSearchFieldSelectionColorTokens,
)
