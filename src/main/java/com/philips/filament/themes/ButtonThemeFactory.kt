package com.philips.filament.themes

import app.theme.ColorTokens
import app.spacing.SizeTokens
import com.philips.filament.themes.color.DlsThemeColor
import button.ButtonColorSet
import button.ButtonColors
import button.ButtonDimensions
import button.ButtonSpacing
import button.ButtonThemeSpec
import button.ButtonTypography
import button.ButtonWeights
import app.spacing.SizeTokenGroups
import theme.AppTypography

/**
 * Utility class for creating Button component themes
 */
object ButtonThemeFactory {
    
    /**
     * Create a button theme from design tokens
     */
    fun createButtonTheme(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): ButtonThemeSpec {
        // The primary and secondary sets differ only in container: text.highlight versus
        // text.states value. Height start and end both read padding.vertical, so the vertical
        // spacing stays symmetric. The medium weight is a fixed token from SizeTokenGroups and
        // never reads sizeTokens.
        return ButtonThemeSpec(
            colors = ButtonColors(
                hover = colorTokens.defaultValue.surface.primary(),
                disabled = colorTokens.defaultValue.none,
                primary = ButtonColorSet(
                    background = colorTokens.defaultValue.container.base().value(),
                    content = colorTokens.defaultValue.none,
                    container = colorTokens.defaultValue.text.highlight(),
                    border = colorTokens.defaultValue.container.secondary().outline(),
                    highlight = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        // Lime highlights with primaryOn. The baseColor check is repeated at each
                        // use.
                        colorTokens.defaultValue.primaryOn.value()
                    } else {
                        // Every other base color highlights with accent.
                        colorTokens.defaultValue.accent.value()
                    }
                ),
                secondary = ButtonColorSet(
                    background = colorTokens.defaultValue.container.base().value(),
                    content = colorTokens.defaultValue.none,
                    container = colorTokens.defaultValue.text.states().value(),
                    border = colorTokens.defaultValue.container.secondary().outline(),
                    highlight = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        // Same choice as the primary highlight. Keep both branches in step so the
                        // two sets highlight alike.
                        colorTokens.defaultValue.primaryOn.value()
                    } else {
                        colorTokens.defaultValue.accent.value()
                    }
                )
            ),
            sizes = ButtonDimensions(
                height = ButtonSpacing(
                    start = sizeTokens.padding.vertical(),
                    end = sizeTokens.padding.vertical()
                ),
                spacing = sizeTokens.frame.medium(),
                iconSize = sizeTokens.gap.value(),
                textSize = sizeTokens.spacing.value()
            ),
            typography = ButtonTypography(
                text = typographyTokens.labelSmall
            ),
            weights = ButtonWeights(
                medium = SizeTokenGroups.ButtonWeightToken
            )
        )
    }
}
