/*
 * Builds the default token set for the text field and exposes it through a composition local. Each
 * interaction state (default, active, readOnly, hover, focused, validated) gets its own color
 * group from a separate createStateTokens call, so no two states share one instance. All colors
 * start as Color.Unspecified, every size comes from ComposeDimens.defaultDimension(), and all
 * three text styles are TextStyle.Default. The only non-default value is the button icon shape,
 * which wraps SizeTokenGroups.ButtonWeightToken in a DialogShapeSpec.
 */
package com.philips.filament.components.textfield

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import dimens.ComposeDimens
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
        color =
            DlsTextFieldColorTokens(
                default = createStateTokens(),
                active = createStateTokens(),
                readOnly = createStateTokens(),
                hover = createStateTokens(),
                focused = createStateTokens(),
                validated = createStateTokens(),
                selection =
                    DlsTextFieldSelectionColorTokens(
                        handle = Color.Unspecified,
                        background = Color.Unspecified,
                    ),
            ),
        size =
            DlsTextFieldSizeTokens(
                border = ComposeDimens.defaultDimension(),
                padding =
                    DlsTextFieldPaddingSizeTokens(
                        horizontal = ComposeDimens.defaultDimension(),
                        vertical = ComposeDimens.defaultDimension(),
                    ),
                horizontalGap = ComposeDimens.defaultDimension(),
                height = ComposeDimens.defaultDimension(),
                cornerRadius = ComposeDimens.defaultDimension(),
                button =
                    DlsTextFieldButtonSizeTokens(
                        size = ComposeDimens.defaultDimension(),
                        icon = DialogShapeSpec(SizeTokenGroups.ButtonWeightToken),
                    ),
            ),
        typography =
            DlsTextFieldTypographyTokens(
                label = TextStyle.Default,
                inputValue = TextStyle.Default,
                helperText = TextStyle.Default,
            ),
    )

/**
 * Composables that read this local get textFieldTokens unless a provider higher in the tree
 * supplies another value. Because it is created with compositionLocalOf rather than the static
 * variant, Compose tracks each read, so a new provided value recomposes only the composables that
 * read it.
 */
internal val LocalTextFieldTokens = compositionLocalOf { textFieldTokens }

/**
 * Color tokens shared by every interaction state of the text field.
 */
private fun createStateTokens() =
    DlsTextFieldInteractionStateColorTokens(
        hintIcon = Color.Unspecified,
        inputIconLabel = Color.Unspecified,
        helperText = Color.Unspecified,
        background = Color.Unspecified,
        border = Color.Unspecified,
    )
