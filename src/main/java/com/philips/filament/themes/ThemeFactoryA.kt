package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import theme.AppTypography
import tab.TabColors
import tab.TabSize
import tab.TabTheme
import tab.TabTypography

fun createTabTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): TabTheme {
    // Selected and unselected tabs differ only in text colour (text.accent vs text.default) and
    // typography (headlineSmall vs displayMedium).
    val defaultColors = colorTokens.defaultValue
    val colors = TabColors(
        background = defaultColors.container.background.base,
        backgroundHighlight = defaultColors.none,
        tabTextOrIcon = defaultColors.text.default,
        selectedTabTextOrIcon = defaultColors.text.accent,
        decorator = defaultColors.inform.default
    )
    val size = TabSize(
        edge = sizeTokens.spacing.xxs,
        tabItemSize = sizeTokens.dimension.lg,
        decoratorMinSpace = sizeTokens.radius.md
    )

    val typography = TabTypography(
        tabTextIconSelected = typographyTokens.headlineSmall,
        tabTextIcon = typographyTokens.displayMedium,
        verticalMenuOnlyIcon = typographyTokens.labelLarge
    )

    return TabTheme(colors, size, typography)
}
