/*
 * Holds the alert dialog's spacing tokens and its single background color as two immutable value
 * classes.
 */
package alertdialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

data class DlsAlertDialogSpacingTokens(
    val topContentSpacing: Dp,
    val topContentEndSpacing: Dp,
    val middleContentSpacing: Dp,
    /** Alpha (0-255) of background1. */
    val background1oAlpha: Int,
)

data class DlsAlertDialogColorTokens(val background1: Color)
