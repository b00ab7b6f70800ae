/*
 * Provides the stepper's fallback tokens through LocalStepperTokens: three sizes from
 * ComposeDimens.defaultDimension() and a TextStyle.Default label.
 */
package com.philips.filament.components.stepper

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.TextStyle
import steppertokens.StepperSizeTokens
import steppertokens.StepperTokens
import steppertokens.StepperTypographyTokens
import dimens.ComposeDimens

private val stepperTokens = StepperTokens(
    size = StepperSizeTokens(
        minTapAreaOffset = ComposeDimens.defaultDimension(),
        stepperLabelWidth = ComposeDimens.defaultDimension(),
        stepperMaxWidth = ComposeDimens.defaultDimension()
    ),
    typography = StepperTypographyTokens(
        label = TextStyle.Default
    ),
)

/**
 * This local is read-tracked, and with no provider, composables receive the single instance built
 * above.
 */
val LocalStepperTokens = compositionLocalOf { getStepperTokens() }

fun getStepperTokens(): StepperTokens = stepperTokens
