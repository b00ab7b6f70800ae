/*
 * Turns colour, size and typography tokens into a theme spec in three independent parts (colour
 * schemes, layout metrics and text styles) that are assembled at the end. A local helper builds
 * each colour scheme from a border, a background, a foreground and one signal element state group.
 * The three schemes therefore differ only in those inputs and share the disabled colour. Only the
 * colour-dot border depends on the base colour.
 */
package com.philips.filament.themes

import androidx.compose.ui.graphics.Color
import app.theme.ColorSignalElementStateTokens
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
    fun createFilamentTheme(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): FilamentThemeSpec {
        val c = colorTokens.default
        // Lime's secondary border takes the primary colour; the others take the signal border.
        val secondaryBorder = if (colorTokens.baseColor == DlsThemeColor.Lime) c.primaryOn.default else c.signal.border.information
        // Alternate always repeats background. The element group's default, hover and active
        // states become line, shadow and overlay.
        fun scheme(border: Color, background: Color, foreground: Color, element: ColorSignalElementStateTokens) = ColorScheme(
            border = border,
            background = background,
            alternate = background,
            foreground = foreground,
            line = element.default,
            shadow = element.hover,
            disabled = c.container.border.disabled,
            overlay = element.active
        )
        // Each scheme takes a different signal element group: information for the base, success
        // for the colour dot and warning for the icon. The icon scheme has a none background and
        // uses text.primary for both border and foreground.
        val colors = ColorSchemes(
            baseColorScheme = scheme(c.container.border.secondary, c.container.background.main, c.text.primary, c.signal.element.information),
            colorDotColorScheme = scheme(secondaryBorder, c.signal.background.information, c.signal.label.information, c.signal.element.success),
            iconColorScheme = scheme(c.text.primary, c.none, c.text.primary, c.signal.element.warning)
        )

        // The container and the buttons share radius.xxxl, so changing that token rounds both.
        val layout = LayoutMetrics(
            containerRound = sizeTokens.radius.xxxl,
            buttonSizes = ButtonSizes(
                size = sizeTokens.iconSize.xs,
                radius = sizeTokens.radius.xxxl,
                weight = sizeTokens.borderWidth.xxs,
                offset = sizeTokens.spacing.xxs
            ),
            colorDotSize = sizeTokens.elementSize.xs,
            contentSize = sizeTokens.height.xxs,
            iconSize = sizeTokens.iconSize.xxs,
            spacing = SpacingValues(
                break1 = sizeTokens.spacing.xxs,
                break2 = sizeTokens.spacing.xs
            )
        )

        // Only headlineLarge feeds the text styles.
        val textStyles = TextStyles(
            base = typographyTokens.headlineLarge
        )

        return FilamentThemeSpec(
            colors = colors,
            layout = layout,
            textStyles = textStyles
        )
    }
}
