/*
 * Groups container background colours: main is a single Color, while the other slots nest state or
 * support token sets, with inverted and navigational sharing one state type.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorBackgroundContainerDefaultTokens(
    val secondary: ColorStateBackgroundContainerDefaultTokens,
    val navigational: ColorStateBackgroundContainerDefaultTokens,
    val main: Color,
    val informative: ColorSupportBackgroundContainerDefaultTokens,
    val primaryInverted: ColorSupportBackgroundContainerDefaultTokens,
    val inverted: ColorStateBackgroundContainerDefaultTokens,
    val support: ColorSupportBackgroundContainerDefaultTokens,
)
