package com.philips.filament.components.checkbox

/**
 * Equality compares color, size and typography through their own equals.
 */
data class DlsCheckboxTokens(
    val color: DlsCheckboxColorTokens,
    val size: DlsCheckboxSizeTokens,
    val typography: DlsCheckboxTypographyTokens,
)
