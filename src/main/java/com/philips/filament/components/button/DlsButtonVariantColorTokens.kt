/*
 * One variant's colors, split by interaction state: default, hover and active.
 */
package com.philips.filament.components.button

data class DlsButtonVariantColorTokens(
    val default: DlsButtonStateVariantColorTokens,
    val hover: DlsButtonStateVariantColorTokens,
    val active: DlsButtonStateVariantColorTokens,
)
