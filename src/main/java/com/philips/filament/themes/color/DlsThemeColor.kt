/*
 * Ties each theme colour to one level table of ColorPalettes and forwards every colour lookup to
 * that table's baseOf or neutralOf. The table is fetched through the constructor lambda on each
 * lookup. As a result, nothing of ColorPalettes is touched when the enum itself is initialised.
 */
package com.philips.filament.themes.color

import androidx.compose.ui.graphics.Color

/**
 * Base colour of a theme, each backed by one level table of ColorPalettes.
 * m and l read the base colour of a level, k and j its neutral counterpart; j and l set the alpha.
 */
enum class DlsThemeColor(private val levels: () -> ColorPalettes.DlsBaseColorLevels) {
    Blue({ ColorPalettes.primaryLevels }),
    Aqua({ ColorPalettes.onPrimaryLevels }),
    Green({ ColorPalettes.secondaryLevels }),
    Lime({ ColorPalettes.neutralPalette }),
    Gold({ ColorPalettes.neutralVariantPalette }),
    Orange({ ColorPalettes.errorPalette }),
    Red({ ColorPalettes.errorLevels }),
    Pink({ ColorPalettes.infoPalette }),
    Purple({ ColorPalettes.backgroundLevels }),
    Olive({ ColorPalettes.oliveLevels });

    /**
     * Nothing is cached, so repeated calls repeat the table lookup.
     */
    fun m(level: DlsColorLevel): Color = levels().baseOf(level)

    fun k(level: DlsColorLevel): Color = levels().neutralOf(level)

    fun j(level: DlsColorLevel, alpha: Float): Color = levels().neutralOf(level, alpha)

    fun l(level: DlsColorLevel, alpha: Float): Color = levels().baseOf(level, alpha)
}
