package com.philips.filament.components.checkbox

import app.spacing.SizeTokenGroups

/**
 * Size of the checkmark and minus icons.
 */
data class DlsCheckboxIconTokens(
    val size: SizeTokenGroups,
)
