/*
 * Defines the Compose font families the library exposes and a composition local for the current
 * family. Two families are built from bundled font resources, each face mapped to one weight and
 * style, and appFontFamily re-exports the private Neue Frutiger One family. LocalFontFamily does
 * not fall back to either bundled family; unless a provider supplies one, it falls back to the
 * platform default family.
 */
package com.philips.filament.font

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.philips.filament.R

/**
 * Creates a Frutiger font family from the bundled font resources.
 */
public val frutigerFontFamily: FontFamily = FontFamily(
    Font(
        resId = R.font.frutiger_lt_std_roman,
        weight = FontWeight.Normal,
        style = FontStyle.Normal
    ),
    Font(
        resId = R.font.frutiger_lt_std_bold,
        weight = FontWeight.Bold,
        style = FontStyle.Normal
    ),
    Font(
        resId = R.font.frutiger_lt_std_italic,
        weight = FontWeight.Normal,
        style = FontStyle.Italic
    ),
    Font(
        resId = R.font.frutiger_lt_std_black,
        weight = FontWeight.Black,
        style = FontStyle.Normal
    )
)

/**
 * Creates a Neue Frutiger font family from the bundled font resources.
 */
private val neueFrutigerOneFontFamily: FontFamily = FontFamily(
    Font(
        resId = R.font.neue_frutiger_one_regular,
        weight = FontWeight.Normal,
        style = FontStyle.Normal
    ),
    Font(
        resId = R.font.neue_frutiger_one_bold,
        weight = FontWeight.Bold,
        style = FontStyle.Normal
    ),
    Font(
        resId = R.font.neue_frutiger_one_medium,
        weight = FontWeight.Medium,
        style = FontStyle.Normal
    ),
    Font(
        resId = R.font.neue_frutiger_one_light,
        weight = FontWeight.Light,
        style = FontStyle.Normal
    )
)

/**
 * Public alias for the private Neue Frutiger One family, which has four upright faces (regular,
 * bold, medium, light) and no italic face. Asking it for FontWeight.Medium, for example, selects
 * neue_frutiger_one_medium.
 */
public val appFontFamily: FontFamily = neueFrutigerOneFontFamily

/**
 * Provides [platformDefaultFontFamily].
 * */
public val LocalFontFamily: ProvidableCompositionLocal<FontFamily> = staticCompositionLocalOf {
    // Evaluated only when the local is read with no provider, and by then every top-level value in
    // this file has been initialized. Because this is a static local, replacing the provided
    // family recomposes all content under the provider.
    platformDefaultFontFamily
}

/**
 * Keeps the deprecation warning raised by this declaration out of the build; the value is
 * Compose's FontFamily.Default.
 */
@Suppress("DEPRECATION")
public val platformDefaultFontFamily: FontFamily = FontFamily.Default
