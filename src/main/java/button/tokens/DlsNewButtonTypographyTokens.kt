/*
 * Pairs the button label TextStyle with an icon entry of type SizeTokenGroups.
 */
package button.tokens

import androidx.compose.ui.text.TextStyle
import app.spacing.SizeTokenGroups

data class DlsNewButtonTypographyTokens(val text: TextStyle, val icon: SizeTokenGroups)
