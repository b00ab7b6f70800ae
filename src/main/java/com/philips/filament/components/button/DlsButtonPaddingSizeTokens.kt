package com.philips.filament.components.button

import n1.h_2

/**
 * Both axes are h_2 values, held apart so each can differ.
 */
data class DlsButtonPaddingSizeTokens(val horizontal: h_2, val vertical: h_2)
