package app.theme

import androidx.compose.ui.graphics.Color

/**
 * disabledOpacity is a Float among Colors. primaryOn and primaryOff share one type but are set
 * separately.
 */
data class DlsColorDefaultTokens(
    val none: Color,
    val primaryOn: DlsColorPrimaryDefaultTokens,
    val primaryOff: DlsColorPrimaryDefaultTokens,
    val container: DlsColorContainerDefaultTokens,
    val outline: DlsColorOutlineDefaultTokens,
    val surface: ColorSurfaceDefaultTokens,
    val text: DlsColorLabelDefaultTokens,
    val inform: DlsColorInformDefaultTokens,
    val exception: DlsColorExceptionDefaultTokens,
    val disabledOpacity: Float,
    val signal: ColorSignalTokens,
    val shadows: Shadows,
)
