/*
 * Holds a single Color for the disabled state of default track exception tokens.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorTrackExceptionDefaultTokens(
    val disabled: Color,
)
