/*
 * Pairs a DlsThemeColor base with the default token set; data class equality compares both.
 */
package app.theme

import com.philips.filament.themes.color.DlsThemeColor

data class ColorTokens(
    val baseColor: DlsThemeColor,
    val default: ColorDefaultTokens,
)
