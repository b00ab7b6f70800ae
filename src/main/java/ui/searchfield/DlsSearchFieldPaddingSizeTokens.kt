package ui.searchfield

import ui.unit.Dimension

/**
 * Left and right padding are set separately; vertical is a single value.
 */
data class DlsSearchFieldPaddingSizeTokens(
    val left: Dimension,
    val right: Dimension,
    val vertical: Dimension,
)
