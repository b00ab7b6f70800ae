/*
 * Builds radio-button tokens from the app theme. Two style sets, primary and secondary, each give
 * colours for the default, active and disabled states. They share one disabled set. Focus colours,
 * the ring and gem dimensions and the body text style are added alongside.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import radiobuttontokens.RadioButtonBorderTokens
import radiobuttontokens.RadioButtonColorSet
import radiobuttontokens.RadioButtonComponentTokens
import radiobuttontokens.RadioButtonSizeTokens
import radiobuttontokens.RadioButtonSpecTokens
import radiobuttontokens.RadioButtonStateColors
import radiobuttontokens.RadioButtonStyleTokens
import radiobuttontokens.RadioButtonTypographyTokens
import theme.AppTypography

/** Radio-button tokens taken from the theme. */
object RadioButtonThemeFactory {
    fun createRadioButtonTheme(colorTokens: ColorTokens, sizeTokens: SizeTokens, typographyTokens: AppTypography): RadioButtonComponentTokens {
        val c = colorTokens.default
        // Shared by both styles, so a disabled radio looks the same either way: no fill, with
        // border and gem in the disabled border colour.
        val disabled = RadioButtonColorSet(background = c.none, border = c.container.border.disabled, gem = c.container.border.disabled)
        // Primary and secondary differ only in the gem, primaryOn versus primaryOff; the
        // background is none in every state, so only the ring and the gem show.
        val primary = RadioButtonStateColors(
            default = RadioButtonColorSet(background = c.none, border = c.container.border.input.default, gem = c.primaryOn.default),
            active = RadioButtonColorSet(background = c.none, border = c.container.border.input.active, gem = c.primaryOn.active),
            disabled = disabled,
        )
        val secondary = RadioButtonStateColors(
            default = RadioButtonColorSet(background = c.none, border = c.container.border.input.default, gem = c.primaryOff.default),
            active = RadioButtonColorSet(background = c.none, border = c.container.border.input.active, gem = c.primaryOff.active),
            disabled = disabled,
        )
        // focus and filamentFocusColor carry the same outline.focus colour, once plain and once
        // wrapped in border tokens. Width and height are equal both by default and in size, so the
        // control is square.
        return RadioButtonComponentTokens(
            styleTokens = RadioButtonStyleTokens(
                primary = primary,
                secondary = secondary,
                focus = c.outline.focus,
                filamentFocusColor = RadioButtonBorderTokens(color = c.outline.focus),
            ),
            specTokens = RadioButtonSpecTokens(
                strokeWidth = sizeTokens.borderWidth.xs,
                defaultWidth = sizeTokens.dimension.xxs,
                defaultHeight = sizeTokens.dimension.xxs,
                innerCircleSize = sizeTokens.elementSize.xs,
                middleGap = sizeTokens.spacing.xs,
                focusIndentSize = sizeTokens.borderWidth.xs,
                size = RadioButtonSizeTokens(width = sizeTokens.dimension.md, height = sizeTokens.dimension.md),
            ),
            typographyTokens = RadioButtonTypographyTokens(fontFamily = typographyTokens.bodyMedium),
        )
    }
}
