@file:JvmName("DlsAlertDialogTokensKt")

package com.philips.filament.components.alertdialog

import alertdialog.DlsAlertDialogColorTokens
import alertdialog.DlsAlertDialogSpacingTokens
import com.philips.filament.components.alertdialog.DlsAlertDialogTokens
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.c0_2
import dimens.ComposeDimens

/**
 * The lambda runs on first unprovided read, after tokens below has been initialized.
 */
private val LocalAlertDialogTokens = compositionLocalOf { tokens }

private val tokens = DlsAlertDialogTokens(
    DlsAlertDialogSpacingTokens(
        topContentSpacing = ComposeDimens.dimens.spacingSSS,
        topContentEndSpacing = ComposeDimens.dimens.spacingSSS,
        middleContentSpacing = ComposeDimens.dimens.spacingSSS,
        background1oAlpha = 150,
    ),
    DlsAlertDialogColorTokens(
        background1 = c0_2.b.e(),
    ),
)

/**
 * Same object as the composition-local default, not a copy.
 */
fun getTokens() = tokens

fun getLocalAlertDialogTokens() = LocalAlertDialogTokens
