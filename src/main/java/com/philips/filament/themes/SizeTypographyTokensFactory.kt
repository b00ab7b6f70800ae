/*
 * Builds the stepper's token set from the size and typography tokens. The tap-area offset takes
 * the xs spacing, the label width and the maximum width take the xxl and xxxl component sizes, and
 * the label text uses the medium caption style.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import steppertokens.StepperSizeTokens
import steppertokens.StepperTokens
import steppertokens.StepperTypographyTokens
import theme.AppTypography

object SizeTypographyTokensFactory {
    fun createTokens(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): StepperTokens {
        return StepperTokens(

            size = StepperSizeTokens(
                minTapAreaOffset = sizeTokens.spacing.xs,
                stepperLabelWidth = sizeTokens.componentSize.xxl,
                stepperMaxWidth = sizeTokens.componentSize.xxxl
            ),

            typography = StepperTypographyTokens(
                label = typographyTokens.captionMedium
            )
        )
    }


}
