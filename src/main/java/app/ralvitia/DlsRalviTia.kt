/*
 * Gathers the card color, size and typography token groups into one value.
 */
package app.ralvitia

internal data class DlsRalviTia(
    val color: DlsCardColorTokens,
    val size: DlsCardSizeTokens,
    val typography: DlsCardTypographyTokens,
)
