package com.philips.filament.components.button

import androidx.compose.ui.unit.Dp

/**
 * Both axes are Dp values, held apart so each can differ.
 */
data class DlsButtonPaddingSizeTokens(val horizontal: Dp, val vertical: Dp)
