/*
 * Pairs container background and border token groups into one immutable value.
 */
package app.theme

data class ColorContainerDefaultTokens(
    val background: ColorBackgroundContainerDefaultTokens,
    val border: ColorBorderContainerDefaultTokens,
)
