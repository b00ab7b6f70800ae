/*
 * Groups the about page's design tokens into three immutable holders, one each for spacing, text
 * styles and the title color, each with value equality.
 */
package aboutpage

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class DlsAboutPageSpacingTokens(val containerPadding: Dp, val verticalSpacing: Dp, val horizontalSpacing: Dp)

data class DlsAboutPageTypographyTokens(val titleStyle: TextStyle, val headerStyle: TextStyle, val supportStyle: TextStyle)

data class DlsAboutPageColorTokens(val titleColor: Color)
