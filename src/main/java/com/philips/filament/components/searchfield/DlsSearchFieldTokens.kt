/*
 * Assembles the search field token set: four interaction-state color groups made by
 * createFieldTokens, a selection color pair, height, padding, gap, corner and border sizes, and
 * one input text style. All colors start as Color.Unspecified and the text style as
 * TextStyle.Default. Other values must come through a provider of LocalSearchFieldTokens, which
 * otherwise falls back to the object from getSearchFieldTokens.
 */
package com.philips.filament.components.searchfield

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import ui.searchfield.DlsSearchFieldColorTokens
import ui.searchfield.DlsSearchFieldFillStateColorTokens
import ui.searchfield.DlsSearchFieldPaddingSizeTokens
import ui.searchfield.DlsSearchFieldSelectionColorTokens
import ui.searchfield.DlsSearchFieldSizeTokens
import ui.searchfield.DlsSearchFieldStateColorTokens
import ui.searchfield.DlsSearchFieldTokens
import ui.searchfield.DlsSearchFieldTypographyTokens
import dimens.ComposeDimens

/**
 * default, hover, active and focused each get their own object from a separate createFieldTokens call,
 * even though all four start out equal.
 */
private val searchFieldTokens = DlsSearchFieldTokens(
    color = DlsSearchFieldColorTokens(
        default = createFieldTokens(),
        hover = createFieldTokens(),
        active = createFieldTokens(),
        focused = createFieldTokens(),
        selection = DlsSearchFieldSelectionColorTokens(
            background = Color.Unspecified,
            handle = Color.Unspecified,
        )
    ),
    size = DlsSearchFieldSizeTokens(
        height = ComposeDimens.defaultDimension(),
        padding = DlsSearchFieldPaddingSizeTokens(
            left = ComposeDimens.defaultDimension(),
            right = ComposeDimens.defaultDimension(),
            vertical = ComposeDimens.defaultDimension(),
        ),
        horizontalGap = ComposeDimens.defaultDimension(),
        cornerRadius = ComposeDimens.defaultDimension(),
        border = ComposeDimens.defaultDimension(),
    ),
    typography = DlsSearchFieldTypographyTokens(
        labelInput = TextStyle.Default
    )
)
/**
 * Each call builds a new state group holding one background color, one border color, and separate
 * unfilled and filled text and icon color pairs.
 */
private fun createFieldTokens() =
    DlsSearchFieldStateColorTokens(
        background = Color.Unspecified,
        border = Color.Unspecified,
        unfilled = DlsSearchFieldFillStateColorTokens(
            text = Color.Unspecified,
            icon = Color.Unspecified
        ),
        filled = DlsSearchFieldFillStateColorTokens(
            text = Color.Unspecified,
            icon = Color.Unspecified
        )
    )

/**
 * With no provider present, this falls back to the shared instance from getSearchFieldTokens.
 * Because the local is static, a new provided value invalidates everything below the provider.
 */
val LocalSearchFieldTokens = staticCompositionLocalOf { getSearchFieldTokens() }

fun getSearchFieldTokens(): DlsSearchFieldTokens  = searchFieldTokens
