/*
 * Groups checkbox colors for default, hover and active states.
 */
package com.philips.filament.components.checkbox

data class DlsCheckboxCheckColorTokens(val default: DlsCheckboxCheckStateColorTokens, val hover: DlsCheckboxCheckStateColorTokens, val active: DlsCheckboxCheckStateColorTokens)
