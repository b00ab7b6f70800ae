/*
 * Holds one Compose Color for each of six signal statuses, including notice.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorSignalStatusTokens(
    val information: Color,
    val success: Color,
    val warning: Color,
    val error: Color,
    val caution: Color,
    val notice: Color,
)
