/*
 * Holds one card variant's padding and its content and text spacing values.
 */
package app.ralvitia

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

internal data class DlsCardVariantSizeTokens(
    val padding: PaddingValues,
    val contentSpacing: Dp,
    val textSpacing: Dp,
)
