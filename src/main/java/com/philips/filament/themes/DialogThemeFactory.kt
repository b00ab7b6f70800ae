package com.philips.filament.themes

import app.theme.ColorTokens
import app.spacing.SizeTokens
import com.philips.filament.themes.color.DlsThemeColor
import textfield.DlsTextFieldColorTokens
import textfield.DlsTextFieldInteractionStateColorTokens
import textfield.DlsTextFieldSelectionColorTokens
import textfield.DlsTextFieldSizeTokens
import textfield.DlsTextFieldTokens
import textfield.DlsTextFieldTypographyTokens
import textfield.DlsTextFieldButtonSizeTokens
import textfield.DlsTextFieldPaddingSizeTokens
import textfield.DialogShapeSpec
import theme.AppTypography

/**
 * Utility class for creating text field component themes
 */
object DialogThemeFactory {
    
    /**
     * Create a text field theme from design tokens
     */
    fun createDialogTheme(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): DlsTextFieldTokens {
        // Every interaction state keeps container.base as its container and text.value as its
        // label. The states differ only in content, overlay and helper. Content runs through
        // container.secondary.primary: value when enabled, tint when focused and alpha when
        // hovered. Disabled moves both content and helper to feedback. Error sets helper to none
        // and content to container.secondary tint. For the button, padding takes the value of
        // icon.small, while the corner radius takes icon.large directly.
        return DlsTextFieldTokens(
            color = DlsTextFieldColorTokens(
                enabled = DlsTextFieldInteractionStateColorTokens(
                    container = colorTokens.defaultValue.container.base().value(),
                    content = colorTokens.defaultValue.container.secondary()
                        .primary()
                        .value(),
                    overlay = colorTokens.defaultValue.text.highlight(),
                    label = colorTokens.defaultValue.text.value(),
                    helper = colorTokens.defaultValue.text.value()
                ),
                focused = DlsTextFieldInteractionStateColorTokens(
                    container = colorTokens.defaultValue.container.base().value(),
                    content = colorTokens.defaultValue.container.secondary()
                        .primary()
                        .tint(),
                    overlay = colorTokens.defaultValue.text.highlight(),
                    label = colorTokens.defaultValue.text.value(),
                    helper = colorTokens.defaultValue.text.value()
                ),
                hovered = DlsTextFieldInteractionStateColorTokens(
                    container = colorTokens.defaultValue.container.base().value(),
                    content = colorTokens.defaultValue.container.secondary()
                        .primary()
                        .alpha(),
                    overlay = colorTokens.defaultValue.text.value(),
                    label = colorTokens.defaultValue.text.value(),
                    helper = colorTokens.defaultValue.text.value()
                ),
                pressed = DlsTextFieldInteractionStateColorTokens(
                    container = colorTokens.defaultValue.container.base().value(),
                    content = if (colorTokens.baseColor == DlsThemeColor.Lime) {
                        // For Lime, pressed content uses primaryOn, the same split the button
                        // highlight and the filament secondary border make.
                        colorTokens.defaultValue.primaryOn.value()
                    } else {
                        // Every other base color presses with accent. Selection highlight also
                        // uses accent, so pressed content and selected text share that color.
                        colorTokens.defaultValue.accent.value()
                    },
                    overlay = colorTokens.defaultValue.text.value(),
                    label = colorTokens.defaultValue.text.value(),
                    helper = colorTokens.defaultValue.text.value()
                ),
                disabled = DlsTextFieldInteractionStateColorTokens(
                    container = colorTokens.defaultValue.container.base().value(),
                    content = colorTokens.defaultValue.feedback.value(),
                    overlay = colorTokens.defaultValue.text.value(),
                    label = colorTokens.defaultValue.text.value(),
                    helper = colorTokens.defaultValue.feedback.value()
                ),
                error = DlsTextFieldInteractionStateColorTokens(
                    container = colorTokens.defaultValue.container.base().value(),
                    content = colorTokens.defaultValue.container.secondary()
                        .tint(),
                    overlay = colorTokens.defaultValue.text.value(),
                    label = colorTokens.defaultValue.text.value(),
                    helper = colorTokens.defaultValue.none
                ),
                selection = DlsTextFieldSelectionColorTokens(
                    handle = colorTokens.defaultValue.container.secondary()
                        .primary()
                        .value(),
                    highlight = colorTokens.defaultValue.accent.value()
                )
            ),
            size = DlsTextFieldSizeTokens(
                radius = sizeTokens.primaryHeight.radius(),
                padding = DlsTextFieldPaddingSizeTokens(
                    horizontal = sizeTokens.padding.horizontal(),
                    vertical = sizeTokens.padding.vertical()
                ),
                height = sizeTokens.radius.value(),
                gap = sizeTokens.frame.large(),
                corner = sizeTokens.gap.value(),
                button = DlsTextFieldButtonSizeTokens(
                    padding = sizeTokens.icon.small().value(),
                    shape = DialogShapeSpec(
                        cornerRadius = sizeTokens.icon.large()
                    )
                )
            ),
            typography = DlsTextFieldTypographyTokens(
                input = typographyTokens.labelLarge,
                label = typographyTokens.labelSmall,
                helper = typographyTokens.labelSmall
            )
        )
    }
}
