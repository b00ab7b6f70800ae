package app.setup

import androidx.compose.ui.text.font.FontFamily
import com.philips.filament.font.frutigerFontFamily
import com.philips.filament.themes.color.DlsThemeColor
import com.philips.filament.themes.color.ThemeVariant

/**
 * Data structure representing a Design Language System (DLS) theme configuration.
 */
data class DlsThemeModel (
    val baseColor: DlsThemeColor = DlsThemeColor.Blue,
    val themeVariant: ThemeVariant = ThemeVariant.Light,

    val sizeTokenMultiplier: Double = 1.0,
    val fontFamily: FontFamily = frutigerFontFamily,
    val typographyMultiplier: Double = 1.0,
    )
