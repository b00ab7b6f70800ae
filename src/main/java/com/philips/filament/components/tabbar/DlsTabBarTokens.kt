package com.philips.filament.components.tabbar

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.c0_2
import androidx.compose.ui.text.z_2
import tabbartokens.TabBarColorTokens
import tabbartokens.TabBarIndicatorColorTokens
import tabbartokens.TabBarIndicatorSizeTokens
import tabbartokens.TabBarItemColorTokens
import tabbartokens.TabBarPaddingSizeTokens
import tabbartokens.TabBarSizeTokens
import tabbartokens.TabBarTokens
import tabbartokens.TabBarTypographyTokens
import unit.ComposeDimens

/**
 * activeItem and inactiveItem share TabBarItemColorTokens, so both carry the same five fields and
 * code reading one can read the other unchanged.
 */
private val tabBarTokens = TabBarTokens(
    color = TabBarColorTokens(
        container = c0_2.b.e(),
        divider = c0_2.b.e(),
        activeItem = TabBarItemColorTokens(
            content = c0_2.b.e(),
            hover = c0_2.b.e(),
            onContent = c0_2.b.e(),
            pressed = c0_2.b.e(),
            rest = c0_2.b.e()
        ),
        inactiveItem = TabBarItemColorTokens(
            content = c0_2.b.e(),
            hover = c0_2.b.e(),
            onContent = c0_2.b.e(),
            pressed = c0_2.b.e(),
            rest = c0_2.b.e()
        ),
        selectionIndicator = TabBarIndicatorColorTokens(
            selected = c0_2.b.e(),
        )
    ),
    size = TabBarSizeTokens(
        dividerHeight = ComposeDimens.dimens.dp(),
        item = TabBarPaddingSizeTokens(
            content = ComposeDimens.dimens.dp(),
            gap = ComposeDimens.dimens.dp()
        ),
        itemMaxWidth = ComposeDimens.dimens.dp(),
        iconDiameter = ComposeDimens.dimens.dp(),
        tabBarHeight = ComposeDimens.dimens.dp(),
        selectionIndicator = TabBarIndicatorSizeTokens(
            height = ComposeDimens.dimens.dp(),
            minWidth = ComposeDimens.dimens.dp()
        )
    ),
    typography = TabBarTypographyTokens(
        itemText = z_2.d.a()
    )
)

/**
 * Static local: changing the provided value recomposes everything under the provider instead of
 * tracking individual reads.
 */
val LocalTabBarTokens = staticCompositionLocalOf { getTabBarTokens() }
/**
 * Same instance on every call; LocalTabBarTokens falls back to it when no provider is present.
 */
fun getTabBarTokens(): TabBarTokens = tabBarTokens
