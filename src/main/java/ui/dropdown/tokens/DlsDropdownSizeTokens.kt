/*
 * Holds the dropdown's spacing, corner radius, border width and image dimensions.
 */
package ui.dropdown.tokens

import androidx.compose.ui.unit.Dp

data class DlsDropdownSizeTokens(
    val paddingHorizontal: Dp,
    val verticalDropDownSpacing: Dp,
    val cornerRadiusSize: Dp,
    val border: Dp,
    val image: Dp
)
