@file:JvmName("TextStyles")

package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Builds one AppTypography style. TextStyle's constructor takes inline-class values that Java
 * cannot pass, so AppTypography calls this instead. Line height is the font size plus the extra
 * line spacing.
 */
@JvmName("create")
fun createTextStyle(
    fontFamily: FontFamily,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    lineSpacing: TextUnit,
    letterSpacing: TextUnit,
): TextStyle = TextStyle(
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = fontFamily,
    letterSpacing = letterSpacing,
    lineHeight = (fontSize.value + lineSpacing.value).sp,
)
