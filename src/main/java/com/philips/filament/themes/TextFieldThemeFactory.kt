package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import ui.dropdown.tokens.DropdownColorTokens
import ui.dropdown.tokens.DropdownColorVariantTokens
import ui.dropdown.tokens.DropdownSizeTokens
import ui.dropdown.tokens.DropdownTokens
import ui.dropdown.tokens.DropdownTypographyTokens
import theme.AppTypography

fun createTextFieldTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): DropdownTokens {
    val size = DropdownSizeTokens(
        height = sizeTokens.dimension.xxs,
        leadingIcon = sizeTokens.elementSize.lg,
        iconContainer = sizeTokens.radius.lg,
        border = sizeTokens.borderWidth.xs,
        containerRadius = sizeTokens.componentSize.xs
    )

    val typography = DropdownTypographyTokens(
        textField = typographyTokens.captionMedium,
        label = typographyTokens.overlineLarge,
    )

    // The three variants differ only in border colour: control default normally, outline.default
    // when focused, and inform.emphasis on error. Container, content and annotation stay the same.
    val colors = DropdownColorTokens(
        default = DropdownColorVariantTokens(
            container = colorTokens.defaultValue.container.background.base,
            border = colorTokens.defaultValue.container.border.control.default,
            content = colorTokens.defaultValue.text.default,
            annotation = colorTokens.defaultValue.text.subtle,
        ),
        focused = DropdownColorVariantTokens(
            container = colorTokens.defaultValue.container.background.base,
            border = colorTokens.defaultValue.outline.default,
            content = colorTokens.defaultValue.text.default,
            annotation = colorTokens.defaultValue.text.subtle,
        ),
        error = DropdownColorVariantTokens(
            container = colorTokens.defaultValue.container.background.base,
            border = colorTokens.defaultValue.inform.emphasis,
            content = colorTokens.defaultValue.text.default,
            annotation = colorTokens.defaultValue.text.subtle,
        )
    )

    return DropdownTokens(colors, size, typography)
}
