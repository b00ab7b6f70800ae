/*
 * Holds label colors for primary, secondary and quiet buttons, one per state.
 */
package button.tokens

data class DlsNewButtonLabelColorTokens(
        val primary: DlsNewButtonColorVariantsTokens,
        val secondary: DlsNewButtonColorVariantsTokens,
        val quiet: DlsNewButtonColorVariantsTokens
)
