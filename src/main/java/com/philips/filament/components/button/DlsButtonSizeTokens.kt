/*
 * Pairs regular and dense size measurements with the icon size token.
 */
package com.philips.filament.components.button

data class DlsButtonSizeTokens(
    val regular: DlsButtonVariantSizeTokens,
    val dense: DlsButtonVariantSizeTokens,
    val icon: DlsButtonIconSizeTokens
)
