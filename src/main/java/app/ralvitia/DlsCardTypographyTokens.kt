/*
 * Gives each of the three card variants its own set of text styles.
 */
package app.ralvitia

internal data class DlsCardTypographyTokens(
    val horizontalCard: DlsCardVariantTypographyTokens,
    val verticalCard: DlsCardVariantTypographyTokens,
    val listCard: DlsCardVariantTypographyTokens,
)
