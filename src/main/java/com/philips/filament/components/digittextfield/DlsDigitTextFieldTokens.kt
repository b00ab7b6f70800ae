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
 * Default tokens used when no LocalDigitTextFieldTokens is provided. Each of the three states
 * (default, selected, filled) carries its own disabled text and border colours, so a disabled
 * field keeps the look of its state. Every style here is TextStyle.Default.
 */
private val digitTextFieldTokens = DigitTextFieldTokens(
    colors = DigitTextFieldColorTokens(
        default         = DigitTextFieldColorVariantTokens(
            borderColor    = Color.e(),
            textColor      = Color.e(),
            containerColor = Color.e(),
            disableTextColor   = Color.e(),
            disableBorderColor = Color.e()
        ),
        selected        = DigitTextFieldColorVariantTokens(
            borderColor    = Color.e(),
            textColor      = Color.e(),
            containerColor = Color.e(),
            disableTextColor   = Color.e(),
            disableBorderColor = Color.e()
        ),
        filled          = DigitTextFieldColorVariantTokens(
            borderColor    = Color.e(),
            textColor      = Color.e(),
            containerColor = Color.e(),
            disableTextColor   = Color.e(),
            disableBorderColor = Color.e()
        )
    ),
    size   = DigitTextFieldSizeTokens(
        fieldWidth      = Dp.b(),
        fieldHeight     = Dp.b(),
        cornerRadius    = Dp.b(),
        focusedWidth    = Dp.b(),
        spaceBetween    = Dp.b(),
        paddingVertical   = Dp.b(),
        paddingHorizontal = Dp.b()
    ),
    typography = DigitTextFieldTypographyTokens(
        default = TextStyle.Default
    )
)
