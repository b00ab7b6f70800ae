package com.philips.filament.components.textfield

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import n1.ComposeDimens
import textfield.DialogShapeSpec
import textfield.DlsTextFieldButtonSizeTokens
import textfield.DlsTextFieldColorTokens
import textfield.DlsTextFieldInteractionStateColorTokens
import textfield.DlsTextFieldPaddingSizeTokens
import textfield.DlsTextFieldSelectionColorTokens
import textfield.DlsTextFieldSizeTokens
import textfield.DlsTextFieldTokens
import textfield.DlsTextFieldTypographyTokens
import app.spacing.SizeTokenGroups

/**
 * Default values for DlsTextField design tokens.
 */
internal val textFieldTokens: DlsTextFieldTokens =
    DlsTextFieldTokens(
        colors =
            DlsTextFieldColorTokens(
                enabled = createStateTokens(),
                disabled = createStateTokens(),
                readOnly = createStateTokens(),
                hover = createStateTokens(),
                focused = createStateTokens(),
                error = createStateTokens(),
                selection =
                    DlsTextFieldSelectionColorTokens(
                        handle = Color.e(),
                        background = Color.e(),
                    ),
            ),
        sizes =
            DlsTextFieldSizeTokens(
                borderWidth = ComposeDimens.b(),
                padding =
                    DlsTextFieldPaddingSizeTokens(
                        horizontal = ComposeDimens.b(),
                        vertical = ComposeDimens.b(),
                    ),
                clearButtonSize = ComposeDimens.b(),
                maxHeight = ComposeDimens.b(),
                minHeight = ComposeDimens.b(),
                button =
                    DlsTextFieldButtonSizeTokens(
                        iconSize = ComposeDimens.b(),
                        shape = DialogShapeSpec(SizeTokenGroups.ButtonWeightToken),
                    ),
            ),
        typography =
            DlsTextFieldTypographyTokens(
                placeholder = TextStyle.Default,
                text = TextStyle.Default,
                helpText = TextStyle.Default,
            ),
    )

/**
 * The lambda supplies the default only when no ancestor provides a value. This local uses
 * compositionLocalOf, unlike the static variant used for tags. Providing a different
 * DlsTextFieldTokens through CompositionLocalProvider therefore recomposes only the composables
 * that read LocalTextFieldTokens.current, not the whole provided subtree. Each of the six
 * interaction states receives its own createStateTokens() result, so one state can be overridden
 * without touching the others.
 */
internal val LocalTextFieldTokens = compositionLocalOf { textFieldTokens }

/**
 * Color tokens shared by every interaction state of the text field.
 */
private fun createStateTokens() =
    DlsTextFieldInteractionStateColorTokens(
        placeholder = Color.e(),
        text = Color.e(),
        helpText = Color.e(),
        clearButton = Color.e(),
        border = Color.e(),
    )
