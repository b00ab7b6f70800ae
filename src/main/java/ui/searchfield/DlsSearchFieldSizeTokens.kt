package ui.searchfield

import ui.unit.Dimension

/**
 * Sizes for the field box, its inner padding and the gap between items.
 */
data class DlsSearchFieldSizeTokens(
    val height: Dimension,
    val padding: DlsSearchFieldPaddingSizeTokens,
    val horizontalGap: Dimension,
    val cornerRadius: Dimension,
    val border: Dimension,
)
