/*
 * Bundles the color, size and typography tokens that style a dropdown.
 */
package ui.dropdown.tokens

data class DlsDropdownTokens(
    val color: DlsDropdownColorTokens,
    val size: DlsDropdownSizeTokens,
    val typography: DlsDropdownTypographyTokens
)
