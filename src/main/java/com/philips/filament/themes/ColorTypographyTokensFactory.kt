/*
 * Builds the about page's token set by reading spacing, text styles and the title colour from the
 * shared token objects. Nothing is computed; each field copies one existing token.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import aboutpage.DlsAboutPageColorTokens
import aboutpage.DlsAboutPageSpacingTokens
import aboutpage.DlsAboutPageTypographyTokens
import com.philips.filament.components.aboutpage.DlsAboutPageTokens
import theme.AppTypography

object ColorTypographyTokensFactory {

    /**
     * Vertical and horizontal spacing both take the small step, so the two gaps stay equal when
     * the spacing scale changes. Header and support text share the same extra-small label style.
     */
    fun createTokens(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): DlsAboutPageTokens {
        return DlsAboutPageTokens(

            spacingTokens = DlsAboutPageSpacingTokens(
                containerPadding = sizeTokens.spacing.md,
                verticalSpacing = sizeTokens.spacing.sm,
                horizontalSpacing = sizeTokens.spacing.sm
            ),
            typographyTokens = DlsAboutPageTypographyTokens(
                titleStyle = typographyTokens.headlineLarge,
                headerStyle = typographyTokens.labelExtraSmall,
                supportStyle = typographyTokens.labelExtraSmall
            ),
            colorTokens = DlsAboutPageColorTokens(
                titleColor = colorTokens.default.text.primary
            )
        )
    }


}
