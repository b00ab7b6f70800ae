/*
 * Supplies default about-page design tokens as one shared instance holding ComposeDimens default
 * dimensions, TextStyle.Default and Color.Unspecified. The instance is exposed directly and as the
 * fallback value of a CompositionLocal key.
 */
@file:JvmName("DlsAboutPageTokensKt")

package com.philips.filament.components.aboutpage

import aboutpage.DlsAboutPageColorTokens
import aboutpage.DlsAboutPageSpacingTokens
import com.philips.filament.components.aboutpage.DlsAboutPageTokens
import aboutpage.DlsAboutPageTypographyTokens
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import dimens.ComposeDimens

/**
 * The factory runs only when this local is read with no provider, and by then tokens below has
 * been initialized.
 */
private val LocalAboutPageTokens = compositionLocalOf { tokens }

private val tokens = DlsAboutPageTokens(
    spacingTokens = DlsAboutPageSpacingTokens(
        containerPadding = ComposeDimens.defaultDimension(),
        verticalSpacing = ComposeDimens.defaultDimension(),
        horizontalSpacing = ComposeDimens.defaultDimension(),
    ),
    typographyTokens = DlsAboutPageTypographyTokens(
        titleStyle = TextStyle.Default,
        headerStyle = TextStyle.Default,
        supportStyle = TextStyle.Default,
    ),
    colorTokens = DlsAboutPageColorTokens(
        titleColor = Color.Unspecified,
    )
)

fun getTokens() = tokens

fun getLocalAboutPageTokens() = LocalAboutPageTokens
