/*
 * Builds scaffold tokens from the app theme: the main surface colour as the container, plus
 * content padding and the top bar height.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import scaffoldtokens.ScaffoldColorTokens
import scaffoldtokens.ScaffoldSizeTokens
import scaffoldtokens.ScaffoldSpacingTokens
import scaffoldtokens.ScaffoldTokens

/** Scaffold tokens taken from the theme. */
object ScaffoldThemeFactory {
    /**
     * Only top and bottom padding are passed, both with the same lg spacing.
     */
    fun createScaffoldTheme(colorTokens: ColorTokens, sizeTokens: SizeTokens) =
        ScaffoldTokens(
            color = ScaffoldColorTokens(container = colorTokens.default.surface.main),
            sizes = ScaffoldSizeTokens(
                contentPadding = ScaffoldSpacingTokens(top = sizeTokens.spacing.lg, bottom = sizeTokens.spacing.lg),
                topBarHeight = sizeTokens.componentSize.xl,
            )
        )
}
