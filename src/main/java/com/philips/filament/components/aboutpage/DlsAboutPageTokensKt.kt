@file:JvmName("DlsAboutPageTokensKt")

package com.philips.filament.components.aboutpage

import aboutpage.DlsAboutPageColorTokens
import aboutpage.DlsAboutPageSpacingTokens
import com.philips.filament.components.aboutpage.DlsAboutPageTokens
import aboutpage.DlsAboutPageTypographyTokens
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.c0_2
import androidx.compose.ui.text.z_2
import dimens.ComposeDimens

/**
 * The default is built lazily and read only when no provider is present. That is why it may refer
 * to tokens, which is declared below it.
 */
private val LocalAboutPageTokens = compositionLocalOf { tokens }

private val tokens = DlsAboutPageTokens(
    spacingTokens = DlsAboutPageSpacingTokens(
        containerPadding = ComposeDimens.dimens.spacingSSS,
        verticalSpacing = ComposeDimens.dimens.spacingSSS,
        horizontalSpacing = ComposeDimens.dimens.spacingSSS,
    ),
    typographyTokens = DlsAboutPageTypographyTokens(
        titleStyle = z_2.d.a(),
        headerStyle = z_2.d.a(),
        supportStyle = z_2.d.a(),
    ),
    colorTokens = DlsAboutPageColorTokens(
        titleColor = c0_2.b.e(),
    )
)

/**
 * Every caller shares this single instance with the composition-local default.
 */
fun getTokens() = tokens

fun getLocalAboutPageTokens() = LocalAboutPageTokens
