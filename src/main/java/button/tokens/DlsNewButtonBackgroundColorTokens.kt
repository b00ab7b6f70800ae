/*
 * Groups the background colors of four button styles, each with default, hover and active colors.
 */
package button.tokens

data class DlsNewButtonBackgroundColorTokens(
        val primary: DlsNewButtonColorVariantsTokens,
        val secondary: DlsNewButtonColorVariantsTokens,
        val outline: DlsNewButtonColorVariantsTokens,
        val quiet: DlsNewButtonColorVariantsTokens
)
