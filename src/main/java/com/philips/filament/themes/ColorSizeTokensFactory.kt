/*
 * Builds the alert dialog's token set from the shared colour and size tokens. Its spacing comes
 * from the spacing scale, and its background colour comes from the surface dim layer of the
 * default colour set.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import alertdialog.DlsAlertDialogColorTokens
import alertdialog.DlsAlertDialogSpacingTokens
import com.philips.filament.components.alertdialog.DlsAlertDialogTokens

object ColorSizeTokensFactory {
    /**
     * The result depends only on the arguments. Top and top-end spacing both take the large step
     * and middle spacing takes the medium step, while the background alpha stays at 150 whatever
     * is passed in.
     */
    fun createTokens(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens
    ): DlsAlertDialogTokens {
        return DlsAlertDialogTokens(
            spacingTokens = DlsAlertDialogSpacingTokens(
                topContentSpacing = sizeTokens.spacing.lg,
                topContentEndSpacing = sizeTokens.spacing.lg,
                middleContentSpacing = sizeTokens.spacing.md,
                background1oAlpha = 150
            ),
            colorTokens = DlsAlertDialogColorTokens(
                background1 = colorTokens.default.surface.dimlayer
            )
        )
    }
}
