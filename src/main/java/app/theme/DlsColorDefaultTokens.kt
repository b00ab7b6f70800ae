/*
 * Collects the theme's default colour groups in one data class, mostly as nested token types;
 * primaryOn and primaryOff share one type, so both carry default, hover and active slots.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ColorDefaultTokens(
    val none: Color,
    val primaryOn: ColorPrimaryDefaultTokens,
    val primaryOff: ColorPrimaryDefaultTokens,
    val container: ColorContainerDefaultTokens,
    val outline: ColorOutlineDefaultTokens,
    val surface: ColorSurfaceDefaultTokens,
    val text: ColorLabelDefaultTokens,
    val inform: ColorInformDefaultTokens,
    val exception: ColorExceptionDefaultTokens,
    val disabledOpacity: Float,
    val signal: ColorSignalTokens,
    val shadows: Shadows,
)
