package com.philips.filament.components.stepper

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.z_2
import steppertokens.StepperSizeTokens
import steppertokens.StepperTokens
import steppertokens.StepperTypographyTokens
import unit.ComposeDimens

/**
 * Only size and typography groups here; this token set has no color group.
 */
private val stepperTokens = StepperTokens(
    size = StepperSizeTokens(
        minTapAreaOffset = ComposeDimens.dimens.dp(),
        stepperLabelWidth = ComposeDimens.dimens.dp(),
        stepperMaxWidth = ComposeDimens.dimens.dp()
    ),
    typography = StepperTypographyTokens(
        label = z_2.d.a()
    ),
)

/**
 * Only readers recompose when a provider swaps the value.
 */
val LocalStepperTokens = compositionLocalOf { getStepperTokens() }

fun getStepperTokens(): StepperTokens = stepperTokens
