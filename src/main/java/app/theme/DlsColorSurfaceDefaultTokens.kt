/*
 * Holds twelve default surface Colors, with remap variants beside main and tertiary and expressive
 * primary, secondary and tertiary.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorSurfaceDefaultTokens(
    val main: Color,
    val mainRemap: Color,
    val secondary: Color,
    val tertiary: Color,
    val tertiaryRemap: Color,
    val primaryColor: Color,
    val secondaryColor: Color,
    val backdrop: Color,
    val expressivePrimary: Color,
    val expressiveSecondary: Color,
    val expressiveTertiary: Color,
    val dimlayer: Color,
)
