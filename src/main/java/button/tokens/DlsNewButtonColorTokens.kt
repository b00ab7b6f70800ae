/*
 * Bundles the background, border and label color groups with one extra flat button color.
 */
package button.tokens

import androidx.compose.ui.graphics.Color

data class DlsNewButtonColorTokens(
        val background: DlsNewButtonBackgroundColorTokens,
        val border: DlsNewButtonBorderColorTokens,
        val label: DlsNewButtonLabelColorTokens,
        val button: Color
)
