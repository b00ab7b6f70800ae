/*
 * Builds a button theme from colour, size and typography tokens through one stateless function on
 * a singleton object. It reads the default palette once and chooses the selected text colour by
 * base colour. It then fills colours, sizes, typography and weight in a single constructor call,
 * so each call yields a new spec that depends only on its arguments.
 */
package com.philips.filament.themes

import app.theme.ColorTokens
import app.spacing.SizeTokens
import com.philips.filament.themes.color.DlsThemeColor
import button.ButtonColorSet
import button.ButtonColors
import button.ButtonSizes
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
        // Every colour below is read from this default palette; only the base colour check in the
        // next step looks outside it.
        val c = colorTokens.default
        // On Lime the selected text takes the primary colour; otherwise the expressive text colour.
        val selected = if (colorTokens.baseColor == DlsThemeColor.Lime) c.primaryOn.default else c.text.expressive.default
        // The selected text set reuses the chosen colour for both default and focus, while pressed
        // and hovered always take the expressive text states. On Lime, only default and focus
        // therefore differ from the other base colours. Both text sets share the disabled border
        // colour for their disabled state, and the padding uses spacing.sm on both axes.
        return ButtonThemeSpec(
            colors = ButtonColors(
                containerSelected = c.container.background.secondary.default,
                containerDisabled = c.none,
                textSelected = ButtonColorSet(
                    default = selected,
                    pressed = c.text.expressive.active,
                    hovered = c.text.expressive.hover,
                    focus = selected,
                    disabled = c.container.border.disabled
                ),
                textUnselected = ButtonColorSet(
                    default = c.text.secondary,
                    pressed = c.text.primary,
                    hovered = c.text.primary,
                    focus = c.text.secondary,
                    disabled = c.container.border.disabled
                )
            ),
            sizes = ButtonSizes(
                paddings = ButtonSpacing(
                    horizontal = sizeTokens.spacing.sm,
                    vertical = sizeTokens.spacing.sm
                ),
                textIconMargin = sizeTokens.spacing.xxs,
                height = sizeTokens.componentSize.md,
                cornerRadius = sizeTokens.radius.xs
            ),
            typography = ButtonTypography(
                body = typographyTokens.labelSmall
            ),
            weights = ButtonWeights(
                bold = SizeTokenGroups.ButtonWeightToken
            )
        )
    }
}
