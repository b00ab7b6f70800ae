package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import dls.slider.tokens.SliderColorTokens
import dls.slider.tokens.SliderOutlineColorTokens
import dls.slider.tokens.SliderOutlineSizeTokens
import dls.slider.tokens.SliderPaddingSizeTokens
import dls.slider.tokens.SliderSizeTokens
import dls.slider.tokens.SliderStatefulColorTokens
import dls.slider.tokens.SliderStatefulStateColorTokens
import slidertokens.SliderStatelessColorTokens
import dls.slider.tokens.SliderStatelessEnDisabledColorTokens
import dls.slider.tokens.SliderTokens
import slidertokens.SliderTypographyTokens
import theme.AppTypography

/**
 * Builds slider tokens from the default colour set, the size tokens and two overline text styles.
 */
object ComponentTokensFactory {

    fun createTokens(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): SliderTokens {
        // Only the default colour set is read; the rest of colorTokens has no effect on sliders.
        val c = colorTokens.defaultValue
        val s = sizeTokens

        // The default, focus and pressed states all share the surface outline colour. They differ
        // only in which primaryOn field feeds the tick and underlay colours: color, opacity or
        // value. In the sizes, width and outlineWidth both read s.track.value, and
        // trackOutlineSize and outlineSize both read s.outline.state, so changing either source
        // changes two tokens.
        return SliderTokens(

            colorTokens = SliderColorTokens(

                statelessColorTokens = SliderStatelessColorTokens(

                    enDisabledColorTokens = SliderStatelessEnDisabledColorTokens(
                        containerColor = c.container.value.state.color,
                        handleColor = c.surface.value,
                        labelContainerColor = c.surface.value,
                        opacity = c.text.opacity
                    )
                ),
                statefulColorTokens = SliderStatefulColorTokens(

                    enDefaultStateColorTokens = SliderStatefulStateColorTokens(
                        tickColor = c.primaryOn.color,
                        underlayColor = c.primaryOn.color,
                        outlineColor = c.surface.value
                    ),

                    enFocusStateColorTokens = SliderStatefulStateColorTokens(
                        tickColor = c.primaryOn.opacity,
                        underlayColor = c.primaryOn.opacity,
                        outlineColor = c.surface.value
                    ),
                    enPressedColorTokens = SliderStatefulStateColorTokens(
                        tickColor = c.primaryOn.value,
                        underlayColor = c.primaryOn.value,
                        outlineColor = c.surface.value
                    )
                ),
                outlineColorTokens = SliderOutlineColorTokens(
                    outlineColor = c.outline.value
                )
            ),

            sizeTokens = SliderSizeTokens(
                height = s.layout.value,
                width = s.track.value,
                handleSize = s.thumb.dimension,
                handleShapeSize = s.corner.value,
                labelSpacingSize = s.gap.dimension,
                sliderPaddingSizeTokens = SliderPaddingSizeTokens(
                    horizontalPadding = s.padding.color
                ),
                trackSize = s.padding.state,
                trackOutlineSize = s.outline.state,
                outlineSizeTokens = SliderOutlineSizeTokens(
                    outlineWidth = s.track.value,
                    outlineSize = s.outline.state
                )
            ),

            typographyTokens = SliderTypographyTokens(
                labelTextStyle = typographyTokens.overlineSmall,
                topLabelTextStyle = typographyTokens.overlineMedium
            )
        )
    }

}
