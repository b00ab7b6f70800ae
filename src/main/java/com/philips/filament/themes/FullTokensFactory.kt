package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import com.philips.filament.themes.color.DlsThemeColor
import tabbartokens.FullColorOnlyTokens
import tabbartokens.FullColorTokens
import tabbartokens.FullOutlineSizeTokens
import tabbartokens.FullSizeTokens
import tabbartokens.FullSpacingSizeTokens
import tabbartokens.FullStateColorTokens
import tabbartokens.FullTextTokens
import tabbartokens.FullTokens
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
    ): FullTokens {
        // Only the default colour set is read. Every shadow colour comes from c.none.
        val c = colorTokens.defaultValue
        val s = sizeTokens

        // In the disabled state the icon and the value both take the text colour, while the
        // enabled state takes them from the text radius and the container state colour. Both
        // states use the same container colour.
        return FullTokens(

            colorTokens = FullColorTokens(

                containerColor = c.surface.value,

                shadowColor = c.none,


                enabledColorTokens = FullStateColorTokens(

                    containerColor = c.container.value.color,
                    shadowColor = c.none,

                    iconColor = c.text.radius,
                    value = c.container.value.state.color,
                    outlineColor = if (colorTokens.baseColor == DlsThemeColor.Lime) c.primaryOn.color else c.outline.value
                ),

                disabledColorTokens = FullStateColorTokens(

                    containerColor = c.container.value.color,
                    shadowColor = c.none,

                    iconColor = c.text.value.color,
                    value = c.text.value.color,
                    outlineColor = if (colorTokens.baseColor == DlsThemeColor.Lime) c.primaryOn.color else c.outline.value
                ),

                outlineColorTokens = FullColorOnlyTokens(
                    outlineColor = c.outline.value
                )
            ),

            sizeTokens = FullSizeTokens(
                layoutOpacity = s.layout.opacity,

                paddingSize = FullSpacingSizeTokens(
                    topPadding = s.padding.opacity,
                    bottomPadding = s.outline.value
                ),

                shapeSize = s.track.opacity,
                shapeColor = s.track.color,

                horizontalSpacing = s.gap.dimension,

                outlineSize = FullOutlineSizeTokens(
                    outlineSize = s.track.value,
                    outlineColor = s.outline.state
                )
            ),

            typographyTokens = FullTextTokens(
                textStyle = typographyTokens.captionSmall
            )
        )
    }
}
