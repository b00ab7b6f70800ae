package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import com.philips.filament.components.button.DlsButtonColorTokens
import com.philips.filament.components.button.DlsButtonContextColorTokens
import com.philips.filament.components.button.DlsButtonIconSizeTokens
import com.philips.filament.components.button.DlsButtonPaddingSizeTokens
import com.philips.filament.components.button.DlsButtonSizeTokens
import com.philips.filament.components.button.DlsButtonStateVariantColorTokens
import com.philips.filament.components.button.DlsButtonTokens
import com.philips.filament.components.button.DlsButtonTypographyTokens
import com.philips.filament.components.button.DlsButtonVariantColorTokens
import com.philips.filament.components.button.DlsButtonVariantSizeTokens
import theme.AppTypography

/**
 * Size set wired to smallButtonSizeStyle. Shape, border and typography size match
 * createButtonSizeStyleB; only height (xxs vs sm), horizontal padding (dimension.xxs vs md) and
 * spaceSize (spacing.xs vs xxs) differ.
 */
private fun createButtonSizeStyle(
    sizeTokens: SizeTokens
): DlsButtonVariantSizeTokens {
    return DlsButtonVariantSizeTokens(
        height = sizeTokens.height.xxs,
        padding = DlsButtonPaddingSizeTokens(horizontal = sizeTokens.dimension.xxs, vertical = sizeTokens.spacing.xxs),
        spaceSize = sizeTokens.spacing.xs,
        shape = sizeTokens.radius.xl,
        border = sizeTokens.borderWidth.xxs,
        typographySize = sizeTokens.elementSize.lg
    )
}

/**
 * Wired to the inverted context's disabledStyle. The default state has a `none` background and
 * uses the interactiveInverted disabled colour as its border. Disabled and hover move an
 * interactiveInverted colour into the background and set the border to `none`. Text stays
 * text.contrast in every state.
 */
private fun createPrimaryButtonColorsA(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.defaultValue

    return DlsButtonVariantColorTokens(
        defaultState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.none,
            borderColor = defaultColors.container.background.interactiveInverted.disabled,
            textIconColor = defaultColors.text.contrast
        ), disabledState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.interactiveInverted.disabled,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.contrast
        ), hoverState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.interactiveInverted.hover,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.contrast
        )
    )
}

/**
 * Wired to the inverted context's primaryStyle. The background follows accent
 * default/disabled/hover, the label is onAccent throughout, and there is never a border. Only the
 * background changes between states.
 */
private fun createPrimaryButtonColorsB(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.defaultValue

    return DlsButtonVariantColorTokens(
        defaultState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.accent.default,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.onAccent
        ), disabledState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.accent.disabled,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.onAccent
        ), hoverState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.accent.hover,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.onAccent
        )
    )
}

/**
 * Wired to the inverted context's ghostStyle. It matches createPrimaryButtonColorsA except that
 * the default state has a `none` border instead of the disabled colour.
 */
private fun createPrimaryButtonColorsC(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.defaultValue

    return DlsButtonVariantColorTokens(
        defaultState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.none,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.contrast
        ), disabledState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.interactiveInverted.disabled,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.contrast
        ), hoverState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.interactiveInverted.hover,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.contrast
        )
    )
}

/**
 * Wired to the inverted context's secondaryStyle. border.inverted is kept in all three states, so
 * the outline stays while the background changes on hover or disable.
 */
private fun createSecondaryButtonColorsA(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.defaultValue

    return DlsButtonVariantColorTokens(
        defaultState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.none,
            borderColor = defaultColors.container.border.inverted,
            textIconColor = defaultColors.text.contrast
        ), disabledState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.interactiveInverted.disabled,
            borderColor = defaultColors.container.border.inverted,
            textIconColor = defaultColors.text.contrast
        ), hoverState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.interactiveInverted.hover,
            borderColor = defaultColors.container.border.inverted,
            textIconColor = defaultColors.text.contrast
        )
    )
}

/**
 * Wired to the default context's disabledStyle. It uses the non-inverted interactive palette with
 * text.default, unlike the inverted helpers, which use text.contrast.
 */
private fun createSecondaryButtonColorsB(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.defaultValue

    return DlsButtonVariantColorTokens(
        defaultState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.none,
            borderColor = defaultColors.container.background.interactive.disabled,
            textIconColor = defaultColors.text.default
        ), disabledState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.interactive.disabled,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.default
        ), hoverState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.interactive.hover,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.default
        )
    )
}

/**
 * Wired to the default context's primaryStyle. The background follows primaryOn
 * default/disabled/hover, with no border in any state.
 */
private fun createGhostButtonColors(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.defaultValue

    return DlsButtonVariantColorTokens(
        defaultState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.primaryOn.default,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.contrast
        ), disabledState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.primaryOn.disabled,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.contrast
        ), hoverState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.primaryOn.hover,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.contrast
        )
    )
}

/**
 * Wired to the default context's ghostStyle. The default state has neither background nor border,
 * and only disabled and hover get an interactive background.
 */
private fun createDisabledButtonColors(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.defaultValue

    return DlsButtonVariantColorTokens(
        defaultState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.none,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.default
        ), disabledState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.interactive.disabled,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.default
        ), hoverState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.interactive.hover,
            borderColor = defaultColors.none,
            textIconColor = defaultColors.text.default
        )
    )
}

/**
 * Wired to the default context's secondaryStyle. border.accent stays in all three states, while
 * the background follows the interactive palette.
 */
private fun createLinkButtonColors(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.defaultValue

    return DlsButtonVariantColorTokens(
        defaultState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.none,
            borderColor = defaultColors.container.border.accent,
            textIconColor = defaultColors.text.default
        ), disabledState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.interactive.disabled,
            borderColor = defaultColors.container.border.accent,
            textIconColor = defaultColors.text.default
        ), hoverState = DlsButtonStateVariantColorTokens(
            backgroundColour = defaultColors.container.background.interactive.hover,
            borderColor = defaultColors.container.border.accent,
            textIconColor = defaultColors.text.default
        )
    )
}

/**
 * Size set wired to defaultButtonSizeStyle.
 */
private fun createButtonSizeStyleB(
    sizeTokens: SizeTokens
): DlsButtonVariantSizeTokens {
    return DlsButtonVariantSizeTokens(
        height = sizeTokens.height.sm,
        padding = DlsButtonPaddingSizeTokens(horizontal = sizeTokens.dimension.md, vertical = sizeTokens.spacing.xxs),
        spaceSize = sizeTokens.spacing.xxs,
        shape = sizeTokens.radius.xl,
        border = sizeTokens.borderWidth.xxs,
        typographySize = sizeTokens.elementSize.lg
    )
}

/**
 * Creates the complete button theme by combining all sub-styles
 */
fun createButtonTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): DlsButtonTokens {
    // Helper names do not match the slots they fill. The wiring below decides which button style
    // each helper affects, so check this mapping before editing a helper. Both contexts use
    // outline.default as the focus indicator. Every call builds new token objects.
    return DlsButtonTokens(
        colorTokens = DlsButtonColorTokens(
            defaultButtonColors = DlsButtonContextColorTokens(
                primaryStyle = createGhostButtonColors(colorTokens),
                secondaryStyle = createLinkButtonColors(colorTokens),
                ghostStyle = createDisabledButtonColors(colorTokens),
                disabledStyle = createSecondaryButtonColorsB(colorTokens),
                focusIndicatorStyle = colorTokens.defaultValue.outline.default
            ), invertedButtonColors = DlsButtonContextColorTokens(
                primaryStyle = createPrimaryButtonColorsB(colorTokens),
                secondaryStyle = createSecondaryButtonColorsA(colorTokens),
                ghostStyle = createPrimaryButtonColorsC(colorTokens),
                disabledStyle = createPrimaryButtonColorsA(colorTokens),
                focusIndicatorStyle = colorTokens.defaultValue.outline.default,
            )
        ), sizeTokens = DlsButtonSizeTokens(
            defaultButtonSizeStyle = createButtonSizeStyleB(sizeTokens),
            smallButtonSizeStyle = createButtonSizeStyle(sizeTokens),
            buttonIconTokens = DlsButtonIconSizeTokens(
                iconButtonDefaultStyle = sizeTokens.iconSize.xs
            ),
        ), typography = DlsButtonTypographyTokens(
            textButtonTypographySmall = typographyTokens.captionLarge
        )
    )
}
