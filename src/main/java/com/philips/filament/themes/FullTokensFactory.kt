package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import com.philips.filament.themes.color.DlsThemeColor
import tabbartokens.TabBarColorTokens
import tabbartokens.TabBarIndicatorColorTokens
import tabbartokens.TabBarIndicatorSizeTokens
import tabbartokens.TabBarItemColorTokens
import tabbartokens.TabBarPaddingSizeTokens
import tabbartokens.TabBarSizeTokens
import tabbartokens.TabBarTokens
import tabbartokens.TabBarTypographyTokens
import theme.AppTypography

object FullTokensFactory {

    /**
     * When the base colour is Lime, the outline in both the enabled and disabled states uses
     * primaryOn.color instead of outline.value. The separate outlineColorTokens always uses
     * outline.value, whatever the base colour.
     */
    fun createTokens(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): TabBarTokens {
        // Only the default colour set is read. Every shadow colour comes from c.none.
        val c = colorTokens.default
        val s = sizeTokens

        // In the disabled state the icon and the value both take the text colour, while the
        // enabled state takes them from the text radius and the container state colour. Both
        // states use the same container colour.
        // The selection outline follows the primary colour on Lime, where the focus outline is too faint.
        val indicator = if (colorTokens.baseColor == DlsThemeColor.Lime) c.primaryOn.default else c.outline.focus
        return TabBarTokens(
            color = TabBarColorTokens(
                container = c.surface.main,
                divider = c.container.border.secondary,
                activeItem = TabBarItemColorTokens(
                    content = c.text.primary,
                    hover = c.primaryOn.hover,
                    onContent = c.primaryOn.default,
                    pressed = c.primaryOn.active,
                    rest = c.none
                ),
                inactiveItem = TabBarItemColorTokens(
                    content = c.text.secondary,
                    hover = c.container.background.secondary.hover,
                    onContent = c.text.secondary,
                    pressed = c.container.background.secondary.active,
                    rest = c.none
                ),
                selectionIndicator = TabBarIndicatorColorTokens(selected = indicator)
            ),
            size = TabBarSizeTokens(
                dividerHeight = s.borderWidth.xxs,
                item = TabBarPaddingSizeTokens(content = s.spacing.sm, gap = s.spacing.xs),
                itemMaxWidth = s.componentSize.xxxl,
                iconDiameter = s.iconSize.md,
                tabBarHeight = s.componentSize.md,
                selectionIndicator = TabBarIndicatorSizeTokens(height = s.borderWidth.xs, minWidth = s.componentSize.xs)
            ),
            typography = TabBarTypographyTokens(itemText = typographyTokens.captionSmall)
        )
    }
}
