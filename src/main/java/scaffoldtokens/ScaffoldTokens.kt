/*
 * Immutable design values for a screen scaffold: a container colour, top and bottom content
 * padding, and the top bar height.
 */
package scaffoldtokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class ScaffoldTokens(val color: ScaffoldColorTokens, val sizes: ScaffoldSizeTokens)

data class ScaffoldColorTokens(val container: Color)

data class ScaffoldSizeTokens(val contentPadding: ScaffoldSpacingTokens, val topBarHeight: Dp)

data class ScaffoldSpacingTokens(val top: Dp, val bottom: Dp)
