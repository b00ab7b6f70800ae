/*
 * Groups the dropdown's color variants for default, focused and error states.
 */
package ui.dropdown.tokens

data class DlsDropdownColorTokens(
    val default: DlsDropdownColorVariantsTokens,
    val focused: DlsDropdownColorVariantsTokens,
    val error: DlsDropdownColorVariantsTokens,
)
