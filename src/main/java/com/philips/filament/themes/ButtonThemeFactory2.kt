package com.philips.filament.themes

import app.spacing.SizeTokenGroups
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
 * Size set wired to dense. Shape, border and typography size match
 * createButtonSizeStyleB; only height (xxs vs sm), horizontal padding (dimension.xxs vs md) and
 * textIconMargin (spacing.xs vs xxs) differ.
 */
private fun createButtonSizeStyle(
    sizeTokens: SizeTokens
): DlsButtonVariantSizeTokens {
    return DlsButtonVariantSizeTokens(
        height = sizeTokens.height.xxs,
        padding = DlsButtonPaddingSizeTokens(horizontal = sizeTokens.dimension.xxs, vertical = sizeTokens.spacing.xxs),
        textIconMargin = sizeTokens.spacing.xs,
        cornerRadius = sizeTokens.radius.xl,
        borderWidth = sizeTokens.borderWidth.xxs,
        outlineGap = sizeTokens.elementSize.lg
    )
}

/**
 * Wired to the inverted context's emphasis. The default state has a `none` background and
 * uses the interactiveInverted disabled colour as its border. Disabled and hover move an
 * interactiveInverted colour into the background and set the border to `none`. Text stays
 * text.contrast in every state.
 */
private fun createPrimaryButtonColorsA(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.default

    return DlsButtonVariantColorTokens(
        default = DlsButtonStateVariantColorTokens(
            background = defaultColors.none,
            border = defaultColors.container.background.inverted.active,
            content = defaultColors.text.invertedStatic
        ), active = DlsButtonStateVariantColorTokens(
            background = defaultColors.container.background.inverted.active,
            border = defaultColors.none,
            content = defaultColors.text.invertedStatic
        ), hover = DlsButtonStateVariantColorTokens(
            background = defaultColors.container.background.inverted.hover,
            border = defaultColors.none,
            content = defaultColors.text.invertedStatic
        )
    )
}

/**
 * Wired to the inverted context's primary. The background follows accent
 * default/disabled/hover, the label is onAccent throughout, and there is never a border. Only the
 * background changes between states.
 */
private fun createPrimaryButtonColorsB(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.default

    return DlsButtonVariantColorTokens(
        default = DlsButtonStateVariantColorTokens(
            background = defaultColors.primaryOn.default,
            border = defaultColors.none,
            content = defaultColors.text.primaryStatic
        ), active = DlsButtonStateVariantColorTokens(
            background = defaultColors.primaryOff.default,
            border = defaultColors.none,
            content = defaultColors.text.primaryStatic
        ), hover = DlsButtonStateVariantColorTokens(
            background = defaultColors.primaryOn.hover,
            border = defaultColors.none,
            content = defaultColors.text.primaryStatic
        )
    )
}

/**
 * Wired to the inverted context's tertiary. It matches createPrimaryButtonColorsA except that
 * the default state has a `none` border instead of the disabled colour.
 */
private fun createPrimaryButtonColorsC(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.default

    return DlsButtonVariantColorTokens(
        default = DlsButtonStateVariantColorTokens(
            background = defaultColors.none,
            border = defaultColors.none,
            content = defaultColors.text.invertedStatic
        ), active = DlsButtonStateVariantColorTokens(
            background = defaultColors.container.background.inverted.active,
            border = defaultColors.none,
            content = defaultColors.text.invertedStatic
        ), hover = DlsButtonStateVariantColorTokens(
            background = defaultColors.container.background.inverted.hover,
            border = defaultColors.none,
            content = defaultColors.text.invertedStatic
        )
    )
}

/**
 * Wired to the inverted context's secondary. border.inverted is kept in all three states, so
 * the outline stays while the background changes on hover or disable.
 */
private fun createSecondaryButtonColorsA(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.default

    return DlsButtonVariantColorTokens(
        default = DlsButtonStateVariantColorTokens(
            background = defaultColors.none,
            border = defaultColors.container.border.inverted,
            content = defaultColors.text.invertedStatic
        ), active = DlsButtonStateVariantColorTokens(
            background = defaultColors.container.background.inverted.active,
            border = defaultColors.container.border.inverted,
            content = defaultColors.text.invertedStatic
        ), hover = DlsButtonStateVariantColorTokens(
            background = defaultColors.container.background.inverted.hover,
            border = defaultColors.container.border.inverted,
            content = defaultColors.text.invertedStatic
        )
    )
}

/**
 * Wired to the default context's emphasis. It uses the non-inverted interactive palette with
 * text.default, unlike the inverted helpers, which use text.contrast.
 */
private fun createSecondaryButtonColorsB(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.default

    return DlsButtonVariantColorTokens(
        default = DlsButtonStateVariantColorTokens(
            background = defaultColors.none,
            border = defaultColors.container.background.secondary.active,
            content = defaultColors.text.primary
        ), active = DlsButtonStateVariantColorTokens(
            background = defaultColors.container.background.secondary.active,
            border = defaultColors.none,
            content = defaultColors.text.primary
        ), hover = DlsButtonStateVariantColorTokens(
            background = defaultColors.container.background.secondary.hover,
            border = defaultColors.none,
            content = defaultColors.text.primary
        )
    )
}

/**
 * Wired to the default context's primary. The background follows primaryOn
 * default/disabled/hover, with no border in any state.
 */
private fun createGhostButtonColors(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.default

    return DlsButtonVariantColorTokens(
        default = DlsButtonStateVariantColorTokens(
            background = defaultColors.primaryOn.default,
            border = defaultColors.none,
            content = defaultColors.text.invertedStatic
        ), active = DlsButtonStateVariantColorTokens(
            background = defaultColors.primaryOff.default,
            border = defaultColors.none,
            content = defaultColors.text.invertedStatic
        ), hover = DlsButtonStateVariantColorTokens(
            background = defaultColors.primaryOn.hover,
            border = defaultColors.none,
            content = defaultColors.text.invertedStatic
        )
    )
}

/**
 * Wired to the default context's tertiary. The default state has neither background nor border,
 * and only disabled and hover get an interactive background.
 */
private fun createDisabledButtonColors(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.default

    return DlsButtonVariantColorTokens(
        default = DlsButtonStateVariantColorTokens(
            background = defaultColors.none,
            border = defaultColors.none,
            content = defaultColors.text.primary
        ), active = DlsButtonStateVariantColorTokens(
            background = defaultColors.container.background.secondary.active,
            border = defaultColors.none,
            content = defaultColors.text.primary
        ), hover = DlsButtonStateVariantColorTokens(
            background = defaultColors.container.background.secondary.hover,
            border = defaultColors.none,
            content = defaultColors.text.primary
        )
    )
}

/**
 * Wired to the default context's secondary. border.accent stays in all three states, while
 * the background follows the interactive palette.
 */
private fun createLinkButtonColors(colorTokens: ColorTokens): DlsButtonVariantColorTokens {
    val defaultColors = colorTokens.default

    return DlsButtonVariantColorTokens(
        default = DlsButtonStateVariantColorTokens(
            background = defaultColors.none,
            border = defaultColors.container.border.secondary,
            content = defaultColors.text.primary
        ), active = DlsButtonStateVariantColorTokens(
            background = defaultColors.container.background.secondary.active,
            border = defaultColors.container.border.secondary,
            content = defaultColors.text.primary
        ), hover = DlsButtonStateVariantColorTokens(
            background = defaultColors.container.background.secondary.hover,
            border = defaultColors.container.border.secondary,
            content = defaultColors.text.primary
        )
    )
}

/**
 * Size set wired to regular.
 */
private fun createButtonSizeStyleB(
    sizeTokens: SizeTokens
): DlsButtonVariantSizeTokens {
    return DlsButtonVariantSizeTokens(
        height = sizeTokens.height.sm,
        padding = DlsButtonPaddingSizeTokens(horizontal = sizeTokens.dimension.md, vertical = sizeTokens.spacing.xxs),
        textIconMargin = sizeTokens.spacing.xxs,
        cornerRadius = sizeTokens.radius.xl,
        borderWidth = sizeTokens.borderWidth.xxs,
        outlineGap = sizeTokens.elementSize.lg
    )
}

/**
 * Creates the complete button theme by combining all sub-styles
 */
object ButtonTokensFactory {
fun createButtonTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): DlsButtonTokens {
    // Helper names do not match the slots they fill. The wiring below decides which button style
    // each helper affects, so check this mapping before editing a helper. Both contexts use
    // outline.default as the focus indicator. Every call builds new token objects.
    return DlsButtonTokens(
        color = DlsButtonColorTokens(
            normal = DlsButtonContextColorTokens(
                primary = createGhostButtonColors(colorTokens),
                secondary = createLinkButtonColors(colorTokens),
                tertiary = createDisabledButtonColors(colorTokens),
                emphasis = createSecondaryButtonColorsB(colorTokens),
                outline = colorTokens.default.outline.focus
            ), inverted = DlsButtonContextColorTokens(
                primary = createPrimaryButtonColorsB(colorTokens),
                secondary = createSecondaryButtonColorsA(colorTokens),
                tertiary = createPrimaryButtonColorsC(colorTokens),
                emphasis = createPrimaryButtonColorsA(colorTokens),
                outline = colorTokens.default.outline.focus,
            )
        ), size = DlsButtonSizeTokens(
            regular = createButtonSizeStyleB(sizeTokens),
            dense = createButtonSizeStyle(sizeTokens),
            icon = DlsButtonIconSizeTokens(
                size = SizeTokenGroups.Custom(sizeTokens.iconSize.xs)
            ),
        ), typography = DlsButtonTypographyTokens(
            label = typographyTokens.captionLarge
        )
    )
}
}
