/*
 * Builds the tab bar's default tokens and publishes them through LocalTabBarTokens. Active and
 * inactive items each get a five-color group for content, on-content, rest, hover and pressed,
 * alongside container, divider and selection-indicator colors. Sizes cover the divider, item
 * padding and gap, item width cap, icon diameter, bar height, and indicator height and minimum
 * width. All colors are Color.Unspecified and the item text style is TextStyle.Default.
 */
package com.philips.filament.components.tabbar

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import tabbartokens.TabBarColorTokens
import tabbartokens.TabBarIndicatorColorTokens
import tabbartokens.TabBarIndicatorSizeTokens
import tabbartokens.TabBarItemColorTokens
import tabbartokens.TabBarPaddingSizeTokens
import tabbartokens.TabBarSizeTokens
import tabbartokens.TabBarTokens
import tabbartokens.TabBarTypographyTokens
import dimens.ComposeDimens

private val tabBarTokens = TabBarTokens(
    color = TabBarColorTokens(
        container = Color.Unspecified,
        divider = Color.Unspecified,
        activeItem = TabBarItemColorTokens(
            content = Color.Unspecified,
            hover = Color.Unspecified,
            onContent = Color.Unspecified,
            pressed = Color.Unspecified,
            rest = Color.Unspecified
        ),
        inactiveItem = TabBarItemColorTokens(
            content = Color.Unspecified,
            hover = Color.Unspecified,
            onContent = Color.Unspecified,
            pressed = Color.Unspecified,
            rest = Color.Unspecified
        ),
        selectionIndicator = TabBarIndicatorColorTokens(
            selected = Color.Unspecified,
        )
    ),
    size = TabBarSizeTokens(
        dividerHeight = ComposeDimens.defaultDimension(),
        item = TabBarPaddingSizeTokens(
            content = ComposeDimens.defaultDimension(),
            gap = ComposeDimens.defaultDimension()
        ),
        itemMaxWidth = ComposeDimens.defaultDimension(),
        iconDiameter = ComposeDimens.defaultDimension(),
        tabBarHeight = ComposeDimens.defaultDimension(),
        selectionIndicator = TabBarIndicatorSizeTokens(
            height = ComposeDimens.defaultDimension(),
            minWidth = ComposeDimens.defaultDimension()
        )
    ),
    typography = TabBarTypographyTokens(
        itemText = TextStyle.Default
    )
)

/**
 * This static local falls back to the shared tabBarTokens instance when no provider exists.
 */
val LocalTabBarTokens = staticCompositionLocalOf { getTabBarTokens() }
fun getTabBarTokens(): TabBarTokens = tabBarTokens
