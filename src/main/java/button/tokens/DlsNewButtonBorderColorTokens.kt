/*
 * Holds state-dependent border colors for three button styles, plus one fixed color for quiet
 * outline borders.
 */
package button.tokens

import androidx.compose.ui.graphics.Color

data class DlsNewButtonBorderColorTokens(
        val primary: DlsNewButtonColorVariantsTokens,
        val outline: DlsNewButtonColorVariantsTokens,
        val quiet: DlsNewButtonColorVariantsTokens,
        val quietOutline: Color
)
