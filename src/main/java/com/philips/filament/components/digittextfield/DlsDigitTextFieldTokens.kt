/*
 * Supplies the digit text field's default design tokens through LocalDigitTextFieldTokens, which
 * any composable reading the local receives when no CompositionLocalProvider sets it higher up.
 */
package com.philips.filament.components.digittextfield

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import digittextfieldtokens.DigitTextFieldColorTokens
import digittextfieldtokens.DigitTextFieldColorVariantTokens
import digittextfieldtokens.DigitTextFieldSizeTokens
import digittextfieldtokens.DigitTextFieldTokens
import digittextfieldtokens.DigitTextFieldTypographyTokens

// Falls back to the default tokens below when nothing is provided
val LocalDigitTextFieldTokens  = staticCompositionLocalOf { digitTextFieldTokens }

/**
 * The default, selected and filled colour states each carry the same five slots, including
 * separate disabled text and border colours. Every colour is Color.Unspecified and every size
 * Dp.Unspecified, so isSpecified checks on them return false until a provider supplies real
 * values. Typography has only one style, TextStyle.Default.
 */
private val digitTextFieldTokens = DigitTextFieldTokens(
    colors = DigitTextFieldColorTokens(
        default         = DigitTextFieldColorVariantTokens(
            borderColor    = Color.Unspecified,
            textColor      = Color.Unspecified,
            containerColor = Color.Unspecified,
            disableTextColor   = Color.Unspecified,
            disableBorderColor = Color.Unspecified
        ),
        selected        = DigitTextFieldColorVariantTokens(
            borderColor    = Color.Unspecified,
            textColor      = Color.Unspecified,
            containerColor = Color.Unspecified,
            disableTextColor   = Color.Unspecified,
            disableBorderColor = Color.Unspecified
        ),
        filled          = DigitTextFieldColorVariantTokens(
            borderColor    = Color.Unspecified,
            textColor      = Color.Unspecified,
            containerColor = Color.Unspecified,
            disableTextColor   = Color.Unspecified,
            disableBorderColor = Color.Unspecified
        )
    ),
    size   = DigitTextFieldSizeTokens(
        fieldWidth      = Dp.Unspecified,
        fieldHeight     = Dp.Unspecified,
        cornerRadius    = Dp.Unspecified,
        focusedWidth    = Dp.Unspecified,
        spaceBetween    = Dp.Unspecified,
        paddingVertical   = Dp.Unspecified,
        paddingHorizontal = Dp.Unspecified
    ),
    typography = DigitTextFieldTypographyTokens(
        default = TextStyle.Default
    )
)
