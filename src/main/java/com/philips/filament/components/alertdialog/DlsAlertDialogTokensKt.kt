/*
 * Supplies default alert-dialog tokens as one shared instance, exposed directly and as the
 * fallback value of a CompositionLocal key.
 */
@file:JvmName("DlsAlertDialogTokensKt")

package com.philips.filament.components.alertdialog

import alertdialog.DlsAlertDialogColorTokens
import alertdialog.DlsAlertDialogSpacingTokens
import com.philips.filament.components.alertdialog.DlsAlertDialogTokens
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import dimens.ComposeDimens

private val LocalAlertDialogTokens = compositionLocalOf { tokens }

/**
 * Arguments are positional, spacing tokens first and then colors, so their order must match the
 * constructor.
 */
private val tokens = DlsAlertDialogTokens(
    DlsAlertDialogSpacingTokens(
        topContentSpacing = ComposeDimens.defaultDimension(),
        topContentEndSpacing = ComposeDimens.defaultDimension(),
        middleContentSpacing = ComposeDimens.defaultDimension(),
        background1oAlpha = 150,
    ),
    DlsAlertDialogColorTokens(
        background1 = Color.Unspecified,
    ),
)

fun getTokens() = tokens

fun getLocalAlertDialogTokens() = LocalAlertDialogTokens
