/*
 * Immutable design values for a tab bar: container, divider and indicator colours, per-state
 * colours for active and inactive items, sizes, and the item text style.
 */
package tabbartokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

data class TabBarTokens(val color: TabBarColorTokens, val size: TabBarSizeTokens, val typography: TabBarTypographyTokens)

data class TabBarColorTokens(
    val container: Color,
    val divider: Color,
    val activeItem: TabBarItemColorTokens,
    val inactiveItem: TabBarItemColorTokens,
    val selectionIndicator: TabBarIndicatorColorTokens,
)

/**
 * Five colours per item kind: content, hover, onContent, pressed and rest; activeItem and
 * inactiveItem each hold one set.
 */
data class TabBarItemColorTokens(val content: Color, val hover: Color, val onContent: Color, val pressed: Color, val rest: Color)

data class TabBarIndicatorColorTokens(val selected: Color)

/**
 * Item padding and gap sit one level down in item, and the indicator's height and minimum width in
 * selectionIndicator.
 */
data class TabBarSizeTokens(
    val dividerHeight: Dp,
    val item: TabBarPaddingSizeTokens,
    val itemMaxWidth: Dp,
    val iconDiameter: Dp,
    val tabBarHeight: Dp,
    val selectionIndicator: TabBarIndicatorSizeTokens,
)

data class TabBarPaddingSizeTokens(val content: Dp, val gap: Dp)

data class TabBarIndicatorSizeTokens(val height: Dp, val minWidth: Dp)

data class TabBarTypographyTokens(val itemText: TextStyle)
