/*
 * Exception colours: a single tick Color plus a nested track token set.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorExceptionDefaultTokens(
    val tick: Color,
    val track: ColorTrackExceptionDefaultTokens,
)
