package com.philips.filament.components.button

import app.spacing.SizeTokenGroups

/**
 * Size of the icon inside a button.
 */
data class DlsButtonIconSizeTokens(
    val size: SizeTokenGroups,
)
