/*
 * Groups button colors for the normal and inverted contexts.
 */
package com.philips.filament.components.button

data class DlsButtonColorTokens(
    val normal: DlsButtonContextColorTokens,
    val inverted: DlsButtonContextColorTokens
)
