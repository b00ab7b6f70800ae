/*
 * Maps the shared colour, size and typography tokens onto the slider's nested token tree, which
 * sets colours per state, sizes and label styles. The stateful colours cover default, hover and
 * active states. In each of these, the active track and the thumb background take the matching
 * primaryOn shade, while the thumb border stays on the main surface colour. Disabled-or-enabled
 * colours use the secondary border for the inactive track and ticks.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import dls.slider.tokens.DlsSliderColorTokens
import dls.slider.tokens.DlsSliderOutlineColorTokens
import dls.slider.tokens.DlsSliderOutlineSizeTokens
import dls.slider.tokens.DlsSliderPaddingSizeTokens
import dls.slider.tokens.DlsSliderSizeTokens
import dls.slider.tokens.DlsSliderStatefulColorTokens
import dls.slider.tokens.DlsSliderStatefulStateColorTokens
import dls.slider.tokens.SliderStatelessColorTokens
import dls.slider.tokens.DlsSliderStatelessEnDisabledColorTokens
import dls.slider.tokens.DlsSliderTokens
import dls.slider.tokens.DlsTypeTokens
import theme.AppTypography

object ComponentTokensFactory {

    /**
     * Only reads its arguments and builds a new value, so calling it again with equal tokens gives
     * an equal token tree.
     */
    fun createTokens(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): DlsSliderTokens {
        // c is the default colour set; every slider colour below is read from it.
        val c = colorTokens.default
        // s is the size tokens passed in, kept short for the many size lookups below.
        val s = sizeTokens

        // Track height and thumb border come from border widths rather than spacing, so they
        // follow the border scale. The focus outline's width and its gap both take the xs border
        // width. Label and value text use the small and medium overline styles.
        return DlsSliderTokens(

            color = DlsSliderColorTokens(

                stateless = SliderStatelessColorTokens(

                    enDisabled = DlsSliderStatelessEnDisabledColorTokens(
                        inactiveTrack = c.container.border.secondary,
                        inactiveTicks = c.container.border.secondary,
                        activeTicks = c.primaryOn.default,
                        labelIcon = c.text.primary
                    )
                ),
                stateful = DlsSliderStatefulColorTokens(

                    default = DlsSliderStatefulStateColorTokens(
                        activeTrack = c.primaryOn.default,
                        thumbBackground = c.primaryOn.default,
                        thumbBorder = c.surface.main
                    ),

                    hover = DlsSliderStatefulStateColorTokens(
                        activeTrack = c.primaryOn.hover,
                        thumbBackground = c.primaryOn.hover,
                        thumbBorder = c.surface.main
                    ),
                    active = DlsSliderStatefulStateColorTokens(
                        activeTrack = c.primaryOn.active,
                        thumbBackground = c.primaryOn.active,
                        thumbBorder = c.surface.main
                    )
                ),
                outline = DlsSliderOutlineColorTokens(
                    focus = c.outline.focus
                )
            ),

            size = DlsSliderSizeTokens(
                heightWithoutLabel = s.componentSize.xs,
                trackHeight = s.borderWidth.sm,
                thumbDiameter = s.dimension.xxs,
                thumbBorder = s.borderWidth.xs,
                cornerRadius = s.radius.xxxl,
                padding = DlsSliderPaddingSizeTokens(
                    vertical = s.spacing.xs
                ),
                horizontalGap = s.spacing.xs,
                verticalGap = s.spacing.xxs,
                outline = DlsSliderOutlineSizeTokens(
                    outline = s.borderWidth.xs,
                    gap = s.borderWidth.xs
                )
            ),

            typography = DlsTypeTokens(
                label = typographyTokens.overlineSmall,
                value = typographyTokens.overlineMedium
            )
        )
    }

}
