/*
 * Builds dropdown tokens from the theme's colour, size and typography tokens. Sizes and the two
 * option text styles are read directly from token groups. Three colour variants (default, focused
 * and error) are assembled from colorTokens.default, and all three parts are then passed
 * positionally to DlsDropdownTokens.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import ui.dropdown.tokens.DlsDropdownColorTokens
import ui.dropdown.tokens.DlsDropdownColorVariantsTokens
import ui.dropdown.tokens.DlsDropdownSizeTokens
import ui.dropdown.tokens.DlsDropdownTokens
import ui.dropdown.tokens.DlsDropdownTypographyTokens
import theme.AppTypography

object TextFieldThemeFactory {
fun createTextFieldTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): DlsDropdownTokens {
    // Horizontal padding reads dimension.xxs while the vertical spacing reads elementSize.lg, so
    // the two are tuned on different scales.
    val size = DlsDropdownSizeTokens(
        paddingHorizontal = sizeTokens.dimension.xxs,
        verticalDropDownSpacing = sizeTokens.elementSize.lg,
        cornerRadiusSize = sizeTokens.radius.lg,
        border = sizeTokens.borderWidth.xs,
        image = sizeTokens.componentSize.xs
    )

    val typography = DlsDropdownTypographyTokens(
        optionText = typographyTokens.captionMedium,
        optionSmallText = typographyTokens.overlineLarge,
    )

    // The three variants differ only in border colour: control default normally, outline.default
    // when focused, and inform.emphasis on error. Container, labelAndIconFilled and labelAndIconUnfilled stay the same.
    val colors = DlsDropdownColorTokens(
        default = DlsDropdownColorVariantsTokens(
            background = colorTokens.default.container.background.main,
            border = colorTokens.default.container.border.input.default,
            labelAndIconFilled = colorTokens.default.text.primary,
            labelAndIconUnfilled = colorTokens.default.text.secondary,
        ),
        focused = DlsDropdownColorVariantsTokens(
            background = colorTokens.default.container.background.main,
            border = colorTokens.default.outline.focus,
            labelAndIconFilled = colorTokens.default.text.primary,
            labelAndIconUnfilled = colorTokens.default.text.secondary,
        ),
        error = DlsDropdownColorVariantsTokens(
            background = colorTokens.default.container.background.main,
            border = colorTokens.default.inform.error,
            labelAndIconFilled = colorTokens.default.text.primary,
            labelAndIconUnfilled = colorTokens.default.text.secondary,
        )
    )

    // The variants' borders read container.border.input.default, outline.focus and inform.error.
    // Background, filled and unfilled label colours stay the same in all three. The arguments are
    // positional: colours, size, typography.
    return DlsDropdownTokens(colors, size, typography)
}
}
