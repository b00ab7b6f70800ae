/*
 * Holds one color for each interaction state: default, hover and active.
 */
package button.tokens

import androidx.compose.ui.graphics.Color

data class DlsNewButtonColorVariantsTokens(
        val default: Color,
        val hover: Color,
        val active: Color
)
