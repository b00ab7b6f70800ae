/*
 * Groups the colors for a card's background, border, headline, supporting text and chevron.
 */
package app.ralvitia

import androidx.compose.ui.graphics.Color

internal data class DlsCardColorTokens(
    val background: Color,
    val border: Color,
    val headline: Color,
    val supportingText: Color,
    val chevron: Color,
)
