/*
 * The full search field token set, made of the colour, size and typography tokens.
 */
package ui.searchfield

data class DlsSearchFieldTokens(
    val color: DlsSearchFieldColorTokens,
    val size: DlsSearchFieldSizeTokens,
    val typography: DlsSearchFieldTypographyTokens,
)
