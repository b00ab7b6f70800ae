/*
 * Bundles all button tokens in one value: colors, sizes and typography.
 */
package com.philips.filament.components.button

data class DlsButtonTokens(
    val color: DlsButtonColorTokens,
    val size: DlsButtonSizeTokens,
    val typography: DlsButtonTypographyTokens
)
