package com.philips.filament.themes

import androidx.compose.ui.graphics.Color
import app.spacing.SizeTokenGroups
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
        // Every state keeps the main container background and the secondary hint colour. Borders
        // follow the input border states; focus takes the focus outline and validated (error)
        // the inform error colour. Pressed (active) content takes primaryOn on Lime and the
        // expressive text colour on every other base colour; selection uses the same split.
        val c = colorTokens.default
        val accent = if (colorTokens.baseColor == DlsThemeColor.Lime) c.primaryOn.default else c.text.expressive.default
        fun state(border: Color, label: Color = c.text.primary, helper: Color = c.text.secondary) =
            DlsTextFieldInteractionStateColorTokens(
                background = c.container.background.main,
                border = border,
                hintIcon = c.text.secondary,
                inputIconLabel = label,
                helperText = helper
            )
        return DlsTextFieldTokens(
            color = DlsTextFieldColorTokens(
                default = state(c.container.border.input.default),
                hover = state(c.container.border.input.hover),
                active = state(c.container.border.input.active, label = accent),
                focused = state(c.outline.focus),
                validated = state(c.inform.error, helper = c.inform.error),
                readOnly = state(c.container.border.disabled, label = c.text.secondary),
                selection = DlsTextFieldSelectionColorTokens(
                    background = accent.copy(alpha = 0.3f),
                    handle = accent
                )
            ),
            size = DlsTextFieldSizeTokens(
                height = sizeTokens.height.xxxl,
                padding = DlsTextFieldPaddingSizeTokens(
                    horizontal = sizeTokens.spacing.sm,
                    vertical = sizeTokens.spacing.xs
                ),
                horizontalGap = sizeTokens.spacing.xs,
                cornerRadius = sizeTokens.radius.xs,
                border = sizeTokens.borderWidth.xxs,
                button = DlsTextFieldButtonSizeTokens(
                    size = sizeTokens.iconSize.xs,
                    icon = DialogShapeSpec(SizeTokenGroups.Custom(sizeTokens.iconSize.lg))
                )
            ),
            typography = DlsTextFieldTypographyTokens(
                inputValue = typographyTokens.labelLarge,
                label = typographyTokens.labelSmall,
                helperText = typographyTokens.labelSmall
            )
        )
    }
}
