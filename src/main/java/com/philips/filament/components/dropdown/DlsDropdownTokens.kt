package com.philips.filament.components.dropdown

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import ui.dropdown.tokens.DlsDropdownColorTokens
import ui.dropdown.tokens.DlsDropdownColorVariantsTokens
import ui.dropdown.tokens.DlsDropdownSizeTokens
import ui.dropdown.tokens.DlsDropdownTokens
import ui.dropdown.tokens.DlsDropdownTypographyTokens

// Falls back to the default tokens below when nothing is provided
val LocalDropdownTokens = staticCompositionLocalOf { dropdownTokens }

/**
 * Fallback for LocalDropdownTokens. Colours come in three states (default, focused, error) with
 * the same four slots each. optionText and optionSmallText both use TextStyle.Default, so they only look
 * different if a provider overrides them.
 */
private val dropdownTokens = DlsDropdownTokens(
    color = DlsDropdownColorTokens(
        default = DlsDropdownColorVariantsTokens(
            background = Color.Unspecified,
            border = Color.Unspecified,
            labelAndIconFilled = Color.Unspecified,
            labelAndIconUnfilled = Color.Unspecified
        ),
        focused = DlsDropdownColorVariantsTokens(
            background = Color.Unspecified,
            border = Color.Unspecified,
            labelAndIconFilled = Color.Unspecified,
            labelAndIconUnfilled = Color.Unspecified
        ),
        error = DlsDropdownColorVariantsTokens(
            background = Color.Unspecified,
            border = Color.Unspecified,
            labelAndIconFilled = Color.Unspecified,
            labelAndIconUnfilled = Color.Unspecified
        )
    ),
    size = DlsDropdownSizeTokens(
        paddingHorizontal = Dp.Unspecified,
        verticalDropDownSpacing = Dp.Unspecified,
        cornerRadiusSize = Dp.Unspecified,
        border = Dp.Unspecified,
        image = Dp.Unspecified
    ),
    typography = DlsDropdownTypographyTokens(
        optionText = TextStyle.Default,
        optionSmallText = TextStyle.Default
    )
)
