package com.philips.filament.themes

import app.theme.ColorTokens
import com.philips.filament.themes.color.DlsThemeColor
import filament.ButtonSizes
import filament.ColorScheme
import filament.ColorSchemes
import filament.FilamentThemeSpec
import filament.LayoutMetrics
import filament.SpacingValues
import filament.TextStyles
import app.spacing.SizeTokens
import theme.AppTypography

/**
 * Builds a [FilamentThemeSpec] from [ColorTokens], [SizeTokens] and [AppTypography].
 */
object FilamentThemeFactory {
    /**
     * Maps the three token sets into one spec. It keeps no state between calls, so each call
     * builds a new spec from the tokens passed in.
     */
    fun createFilamentTheme(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): FilamentThemeSpec {
        // All three schemes share one shape. Primary reads container.base and signal.primary,
        // secondary reads container.secondary and signal.secondary, and tertiary reads text and
        // signal.tertiary.
        val colors = ColorSchemes(
            primary = ColorScheme(
                border = colorTokens.defaultValue.container.base()
                    .value(),
                background = colorTokens.defaultValue.container.base()
                    .tone()
                    .value(),
                alternate = colorTokens.defaultValue.container.base()
                    .tone()
                    .alpha(),
                foreground = colorTokens.defaultValue.surface.quinary(),
                line = colorTokens.defaultValue.signal.primary()
                    .value(),
                shadow = colorTokens.defaultValue.signal.primary()
                    .highlight(),
                disabled = colorTokens.defaultValue.signal.primary()
                    .tint(),
                overlay = colorTokens.defaultValue.signal.primary()
                    .border()
            ),
            secondary = ColorScheme(
                border = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                    // Lime is the only base color whose secondary border comes from primaryOn.
                    colorTokens.defaultValue.primaryOn
                        .value()
                } else {
                    // Every other base color gives the border the strong secondary signal, so
                    // border and foreground match.
                    colorTokens.defaultValue.signal.secondary()
                        .strong()
                },
                background = colorTokens.defaultValue.container.secondary()
                    .primary()
                    .value(),
                alternate = colorTokens.defaultValue.container.secondary()
                    .primary()
                    .value(),
                foreground = colorTokens.defaultValue.signal.secondary()
                    .strong(),
                line = colorTokens.defaultValue.signal.secondary()
                    .value(),
                shadow = colorTokens.defaultValue.signal.secondary()
                    .highlight(),
                disabled = colorTokens.defaultValue.signal.secondary()
                    .tint(),
                overlay = colorTokens.defaultValue.signal.secondary()
                    .border()
            ),
            tertiary = ColorScheme(
                border = colorTokens.defaultValue.text
                    .value(),
                background = colorTokens.defaultValue.text
                    .value(),
                alternate = colorTokens.defaultValue.text
                    .value(),
                foreground = colorTokens.defaultValue.signal.tertiary()
                    .strong(),
                line = colorTokens.defaultValue.signal.tertiary()
                    .value(),
                shadow = colorTokens.defaultValue.signal.tertiary()
                    .highlight(),
                disabled = colorTokens.defaultValue.signal.tertiary()
                    .tint(),
                overlay = colorTokens.defaultValue.signal.tertiary()
                    .border()
            )
        )

        // Padding and both spacing breaks read radius.border, so they always stay equal. Button
        // size reads radius and button radius reads inset; keep these pairs as written when
        // editing either side.
        val layout = LayoutMetrics(
            height = sizeTokens.primaryHeight.value(),
            button = ButtonSizes(
                size = sizeTokens.radius.value(),
                radius = sizeTokens.inset.value(),
                weight = sizeTokens.padding.inset(),
                offset = sizeTokens.padding.edge()
            ),
            corner = sizeTokens.frame.large(),
            gap = sizeTokens.gap.value(),
            padding = sizeTokens.radius.border(),
            space = SpacingValues(
                break1 = sizeTokens.radius.border(),
                break2 = sizeTokens.radius.border()
            )
        )

        // Only the base style is set, and it comes from headlineLarge.
        val textStyles = TextStyles(
            base = typographyTokens.headlineLarge
        )

        return FilamentThemeSpec(
            colors = colors,
            layout = layout,
            typography = textStyles
        )
    }
}
