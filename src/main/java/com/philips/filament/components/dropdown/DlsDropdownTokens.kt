package com.philips.filament.components.dropdown

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import ui.dropdown.tokens.DropdownColorTokens
import ui.dropdown.tokens.DropdownColorVariantTokens
import ui.dropdown.tokens.DropdownSizeTokens
import ui.dropdown.tokens.DropdownTokens
import ui.dropdown.tokens.DropdownTypographyTokens

// Falls back to the default tokens below when nothing is provided
val LocalDropdownTokens = staticCompositionLocalOf { dropdownTokens }

/**
 * Fallback for LocalDropdownTokens. Colours come in three states (normal, focused, filled) with
 * the same four slots each. Label and placeholder both use TextStyle.Default, so they only look
 * different if a provider overrides them.
 */
private val dropdownTokens = DropdownTokens(
    colors = DropdownColorTokens(
        normal = DropdownColorVariantTokens(
            bgColor = Color.e(),
            containerColor = Color.e(),
            contentColor = Color.e(),
            iconColor = Color.e()
        ),
        focused = DropdownColorVariantTokens(
            bgColor = Color.e(),
            containerColor = Color.e(),
            contentColor = Color.e(),
            iconColor = Color.e()
        ),
        filled = DropdownColorVariantTokens(
            bgColor = Color.e(),
            containerColor = Color.e(),
            contentColor = Color.e(),
            iconColor = Color.e()
        )
    ),
    size = DropdownSizeTokens(
        cornerRadius = Dp.b(),
        imageTextSpacing = Dp.b(),
        startTextPadding = Dp.b(),
        height = Dp.b(),
        iconBoxSize = Dp.b()
    ),
    typography = DropdownTypographyTokens(
        label = TextStyle.Default,
        placeholder = TextStyle.Default
    )
)
