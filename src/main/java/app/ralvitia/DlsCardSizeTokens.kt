/*
 * Combines size tokens for three card variants with one corner radius and one border width.
 */
package app.ralvitia

import androidx.compose.ui.unit.Dp

internal data class DlsCardSizeTokens(
    val horizontalCard: DlsCardVariantSizeTokens,
    val verticalCard: DlsCardVariantSizeTokens,
    val listCard: DlsListCardSizeTokens,
    val cornerRadius: Dp,
    val borderWidth: Dp,
)
