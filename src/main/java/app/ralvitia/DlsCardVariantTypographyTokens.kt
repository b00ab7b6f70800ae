/*
 * Holds the text styles for one card variant's body, headline, overline and supporting text.
 */
package app.ralvitia

import androidx.compose.ui.text.TextStyle

internal data class DlsCardVariantTypographyTokens(
    val body: TextStyle,
    val headline: TextStyle,
    val overline: TextStyle,
    val supportingText: TextStyle,
)
