package com.philips.filament.themes.color

import androidx.compose.ui.graphics.Color

object ColorPalettes {
    /**
     * Color(0) packs ARGB 0, so alpha is 0; every lookup here returns this for a missing level, so
     * callers never see null.
     */
    val transparent = Color(0)

    private val Shade = Color(0xFF0B5ED7L)

    val surfaceColors: Map<DlsInformColorLevel, Color>
        get() = informPrimaryColors

    val primaryLevels: DlsBaseColorLevels = DlsBaseColorLevels(emptyMap())

    val onPrimaryLevels: DlsBaseColorLevels = DlsBaseColorLevels(emptyMap())

    val secondaryLevels: DlsBaseColorLevels = DlsBaseColorLevels(emptyMap())

    val primaryColors: Map<DlsInformColorLevel, Color>
        get() = informSurfaceColors

    val secondaryColors: Map<DlsInformColorLevel, Color>
        get() = informOutlineColors

    val onSurfaceColors: Map<DlsInformColorLevel, Color> = emptyMap()

    val onSecondaryLevels: DlsBaseColorLevels = DlsBaseColorLevels(emptyMap())

    val tertiaryLevels: DlsBaseColorLevels = DlsBaseColorLevels(emptyMap())

    val onTertiaryLevels: DlsBaseColorLevels = DlsBaseColorLevels(emptyMap())

    val outlineLevels: DlsBaseColorLevels = DlsBaseColorLevels(emptyMap())

    val errorColors: Map<DlsInformColorLevel, Color>
        get() = informErrorColors

    internal val errorLevels: DlsBaseColorLevels = DlsBaseColorLevels(emptyMap())

    internal val onErrorLevels: DlsBaseColorLevels = DlsBaseColorLevels(emptyMap())

    internal val backgroundLevels: DlsBaseColorLevels = DlsBaseColorLevels(emptyMap())

    // Colour stored for the level with the given alpha, or transparent when the level has no entry.
    fun Map<DlsInformColorLevel, Color>.atLevel(level: DlsInformColorLevel, alpha: Float = 1f): Color =
        this[level]?.copy(alpha = alpha) ?: transparent

    private val containerColors: Map<DlsInformColorLevel, Color> = emptyMap()

    private val informHoverColors: Map<DlsInformColorLevel, Color> = emptyMap()

    private val informScrimColors: Map<DlsInformColorLevel, Color> = emptyMap()

    private val informInverseColors: Map<DlsInformColorLevel, Color> = emptyMap()

    private val baseErrorColors: Map<DlsInformColorLevel, Color> = emptyMap()

    private val informErrorColors: Map<DlsInformColorLevel, Color> = emptyMap()

    private val informOutlineColors: Map<DlsInformColorLevel, Color> = emptyMap()

    private val informSurfaceColors: Map<DlsInformColorLevel, Color> = emptyMap()

    private val informPrimaryColors: Map<DlsInformColorLevel, Color> = emptyMap()

    private val informState2Colors: Map<DlsInformColorLevel, Color> = emptyMap()

    private val informState3Colors: Map<DlsInformColorLevel, Color> = emptyMap()

    /**
     * Per-level base and neutral colours; a level absent from the map resolves to transparent
     * instead of failing.
     */
    data class DlsBaseColorLevels(
        private val colors: Map<DlsColorLevel, ColorLevelValues>,
    ) {
        // Alpha has no default here, unlike baseOf. The given alpha replaces the stored one rather
        // than scaling it: a stored alpha of 0.8 asked for at 0.5 yields 0.5.
        fun neutralOf(level: DlsColorLevel, alpha: Float): Color = colors[level]?.neutral?.copy(alpha = alpha) ?: transparent

        fun baseOf(level: DlsColorLevel, alpha: Float = 1f): Color = colors[level]?.base?.copy(alpha = alpha) ?: transparent
    }

    /**
     * One pair per level; base and neutral are read separately by baseOf and neutralOf.
     */
    data class ColorLevelValues(val base: Color, val neutral: Color)
}
