/*
 * Builds a menu token set with primary and secondary item colors, a list container color, seven
 * sizes and one button font, all Color.Unspecified, Dp.Unspecified or TextStyle.Default, and
 * exposes it through a static composition local.
 */
package com.philips.filament.components.menu

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import menutokens.MenuColorTokens
import menutokens.MenuComponentTokens
import menutokens.MenuItemColorTokens
import menutokens.MenuSizeTokens
import menutokens.MenuTypographyTokens

/**
 * Named arguments are used throughout, so a change to parameter order in the menutokens classes
 * does not shift values here.
 */
val MenuTokens: MenuComponentTokens =
    MenuComponentTokens(
        colorTokens = MenuColorTokens(
            primaryItem = MenuItemColorTokens(
                background = Color.Unspecified,
                border = Color.Unspecified,
                foreground = Color.Unspecified,
                pressedBackground = Color.Unspecified
            ),
            secondaryItem = MenuItemColorTokens(
                background = Color.Unspecified,
                border = Color.Unspecified,
                foreground = Color.Unspecified,
                pressedBackground = Color.Unspecified
            ),
            listContainer = Color.Unspecified
        ),
        sizeTokens = MenuSizeTokens(
            btnMaxHeight = Dp.Unspecified,
            btnMinWidth = Dp.Unspecified,
            widthPlusHScrollDim = Dp.Unspecified,
            primaryBtnBorderWidth = Dp.Unspecified,
            secondaryBtnBorderWidth = Dp.Unspecified,
            separatorStrokeWidth = Dp.Unspecified,
            elevation = Dp.Unspecified
        ),
        typographyTokens = MenuTypographyTokens(
            buttonFont = TextStyle.Default
        )
    )


/**
 * staticCompositionLocalOf does not track reads, so providing a new value recomposes the whole
 * provided subtree; without a provider, readers get MenuTokens.
 */
val LocalMenuTokens: ProvidableCompositionLocal<MenuComponentTokens> = staticCompositionLocalOf { MenuTokens }
