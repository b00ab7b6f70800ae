/*
 * Builds digit text field tokens from colour, size and typography tokens. Sizes and a single text
 * style are read from the token groups. A local variant helper then captures colorTokens.default
 * to build the default, selected and filled colour sets, and all three parts go positionally to
 * DigitTextFieldTokens.
 */
package com.philips.filament.themes

import androidx.compose.ui.graphics.Color
import app.spacing.SizeTokens
import app.theme.ColorTokens
import theme.AppTypography
import digittextfieldtokens.DigitTextFieldColorTokens
import digittextfieldtokens.DigitTextFieldColorVariantTokens
import digittextfieldtokens.DigitTextFieldSizeTokens
import digittextfieldtokens.DigitTextFieldTokens
import digittextfieldtokens.DigitTextFieldTypographyTokens

object ToggleThemeFactory {
fun createToggleTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): DigitTextFieldTokens {
    // Field width and height both read dimension.xxs, so they are always equal. spaceBetween and
    // paddingVertical both read height.sm, so they also move together.
    val size = DigitTextFieldSizeTokens(
        fieldWidth = sizeTokens.dimension.xxs,
        fieldHeight = sizeTokens.dimension.xxs,
        cornerRadius = sizeTokens.radius.lg,
        focusedWidth = sizeTokens.borderWidth.xs,
        spaceBetween = sizeTokens.height.sm,
        paddingVertical = sizeTokens.height.sm,
        paddingHorizontal = sizeTokens.spacing.xxs
    )
    val typography = DigitTextFieldTypographyTokens(
        default = typographyTokens.captionLarge,
    )
    val c = colorTokens.default
    // One colour set per field state; disabled text and border come from the disabled tokens.
    fun variant(border: Color, container: Color) = DigitTextFieldColorVariantTokens(
        borderColor = border,
        textColor = c.text.primary,
        containerColor = container,
        disableTextColor = c.text.tertiary,
        disableBorderColor = c.container.border.disabled
    )
    // All three variants use surface.main as the container colour, so only the border tells the
    // states apart: input.default, outline.focus and input.active.
    val colors = DigitTextFieldColorTokens(
        default = variant(c.container.border.input.default, c.surface.main),
        selected = variant(c.outline.focus, c.surface.main),
        filled = variant(c.container.border.input.active, c.surface.main)
    )

    return DigitTextFieldTokens(colors, size, typography)
}
}
