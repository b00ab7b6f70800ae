/*
 * Groups the about page's spacing, typography and colour tokens into one value that a theme passes
 * around.
 */
package com.philips.filament.components.aboutpage

import aboutpage.DlsAboutPageColorTokens
import aboutpage.DlsAboutPageSpacingTokens
import aboutpage.DlsAboutPageTypographyTokens

data class DlsAboutPageTokens(
    val spacingTokens: DlsAboutPageSpacingTokens,
    val typographyTokens: DlsAboutPageTypographyTokens,
    val colorTokens: DlsAboutPageColorTokens,
)
