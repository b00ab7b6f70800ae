/*
 * Holds the list card's padding and spacing, plus the budgeSize and imageSize dimensions.
 */
package app.ralvitia

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

internal data class DlsListCardSizeTokens(
    val padding: PaddingValues,
    val contentSpacing: Dp,
    val textSpacing: Dp,
    val budgeSize: Dp,
    val imageSize: Dp,
)
