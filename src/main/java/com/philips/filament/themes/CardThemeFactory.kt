package com.philips.filament.themes

import app.theme.ColorTokens
import app.spacing.SizeTokens
import com.philips.filament.themes.color.DlsThemeColor
import card.CardBorder
import card.CardColorSet
import card.CardColors
import card.CardShape
import card.CardSizes
import card.CardSpacing
import card.CardThemeSpec
import card.CardVariants

/**
 * Factory function to create card theme from design tokens
 */
object CardThemeFactory {
    /**
     * Takes no typography, so the card spec gets only colors and sizes.
     */
    fun createCardTheme(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens
    ): CardThemeSpec {
        // Normal backgrounds step through primaryOff value, secondary and tertiary; hover
        // backgrounds step through primaryOn the same way. Content is always none. Normal status
        // is none, while hover status equals the hover background, so status only gets a color on
        // hover. The border has a single color, accent. The clip shape reads width from
        // spacing.small and height from inset.large, so its corners need not be round.
        return CardThemeSpec(
            colors = CardColors(
                normal = CardVariants(
                    primary = CardColorSet(
                        background = colorTokens.defaultValue.primaryOff.value(),
                        content = colorTokens.defaultValue.none,
                        title = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                            // Lime titles use surface.primary in all six sets. This branch repeats
                            // for every variant and state, so a change must be copied into each
                            // one to keep titles consistent.
                            colorTokens.defaultValue.surface
                                .primary()
                        } else {
                            // Every other base color uses the default text color for titles.
                            colorTokens.defaultValue.text
                                .defaultColor()
                        },
                        status = colorTokens.defaultValue.none
                    ),
                    secondary = CardColorSet(
                        background = colorTokens.defaultValue.primaryOff.secondary(),
                        content = colorTokens.defaultValue.none,
                        title = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                            colorTokens.defaultValue.surface
                                .primary()
                        } else {
                            colorTokens.defaultValue.text
                                .defaultColor()
                        },
                        status = colorTokens.defaultValue.none
                    ),
                    tertiary = CardColorSet(
                        background = colorTokens.defaultValue.primaryOff.tertiary(),
                        content = colorTokens.defaultValue.none,
                        title = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                            colorTokens.defaultValue.surface
                                .primary()
                        } else {
                            colorTokens.defaultValue.text
                                .defaultColor()
                        },
                        status = colorTokens.defaultValue.none
                    )
                ),
                hover = CardVariants(
                    primary = CardColorSet(
                        background = colorTokens.defaultValue.primaryOn.value(),
                        content = colorTokens.defaultValue.none,
                        title = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                            // Hover titles follow the same Lime rule as the normal titles.
                            colorTokens.defaultValue.surface
                                .primary()
                        } else {
                            colorTokens.defaultValue.text
                                .defaultColor()
                        },
                        status = colorTokens.defaultValue.primaryOn.value()
                    ),
                    secondary = CardColorSet(
                        background = colorTokens.defaultValue.primaryOn.secondary(),
                        content = colorTokens.defaultValue.none,
                        title = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                            colorTokens.defaultValue.surface
                                .primary()
                        } else {
                            colorTokens.defaultValue.text
                                .defaultColor()
                        },
                        status = colorTokens.defaultValue.primaryOn.secondary()
                    ),
                    tertiary = CardColorSet(
                        background = colorTokens.defaultValue.primaryOn.tertiary(),
                        content = colorTokens.defaultValue.none,
                        title = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                            colorTokens.defaultValue.surface
                                .primary()
                        } else {
                            colorTokens.defaultValue.text
                                .defaultColor()
                        },
                        status = colorTokens.defaultValue.primaryOn.tertiary()
                    )
                ),
                border = CardBorder(
                    normal = colorTokens.defaultValue.accent.value()
                )
            ),
            sizes = CardSizes(
                height = sizeTokens.primaryHeight.large(),
                icon = sizeTokens.primaryHeight.radius(),
                iconPadding = sizeTokens.padding.height(),
                spacing = sizeTokens.frame.small(),
                corner = sizeTokens.gap.small(),
                clipping = CardShape(
                    cornerWidth = sizeTokens.spacing.small(),
                    cornerHeight = sizeTokens.inset.large()
                ),
                padding = CardSpacing(
                    size = sizeTokens.icon.medium()
                )
            )
        )
    }
}
