/*
 * Supplies the divider's default tokens through LocalDividerTokens for readers that have no
 * provider above them.
 */
package com.philips.filament.components.divider

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import dividertokens.DividerColorTokens
import dividertokens.DividerSizeTokens
import dividertokens.DividerTokens

// Falls back to the default tokens below when nothing is provided
val LocalDividerTokens = staticCompositionLocalOf { dividerTokens }
/**
 * Colour, padding and height are unspecified. Width alone is a plain Float, 1.0f, rather than a
 * Dp.
 */
private val dividerTokens = DividerTokens(
    colors = DividerColorTokens(
        normal = Color.Unspecified
    ),
    size = DividerSizeTokens(
        normal = DividerSizeTokens.Entry(verticalPadding = Dp.Unspecified, width = 1.0f, height = Dp.Unspecified)
    )
)
