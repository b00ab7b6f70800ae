package com.philips.filament.components.textbubble

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import n1.ComposeDimens
import nc.ListColors
import nc.ListSizes
import nc.ListThemeSpec
import nc.ListTypography

/**
 * Default text bubble token values for typography and layout specifications.
 *
 * Provides design tokens for text bubble components including:
 * - Ten size values
 * - Seven color values
 * - The default text style
 */
internal val textBubbleTokens: ListThemeSpec =
    ListThemeSpec(
        sizes =
            ListSizes(
                primaryBubbleHeight = ComposeDimens.b(),
                secondaryBubbleHeight = ComposeDimens.b(),
                primaryFontStyleBoldFontFamily = ComposeDimens.b(),
                primaryFontStyleParagraphFontFamily = ComposeDimens.b(),
                primaryFontStyleLabelsFontFamily = ComposeDimens.b(),
                primaryFontStyleRegularFontWeight = ComposeDimens.b(),
                primaryFontStyleRegularLetterSpacing = ComposeDimens.b(),
                primaryFontStyleBoldFontSize = ComposeDimens.b(),
                primaryFontStyleRegularFontSize = ComposeDimens.b(),
                secondaryFontStyleRegularFontSize = ComposeDimens.b(),
            ),
        colors =
            ListColors(
                primaryFontStyleBoldColor = Color.e(),
                primaryFontStyleParagraphColor = Color.e(),
                primaryFontStylelabelsColor = Color.e(),
                primaryFontStyleRegularColor = Color.e(),
                primaryFontStyleRegularLeading0Color = Color.e(),
                primaryFontStyleRegularLeading1Color = Color.e(),
                secondaryFontStyleRegularColor = Color.e(),
            ),
        typography =
            ListTypography(
                defaultTypography = TextStyle.Default,
            ),
    )

/**
 * CompositionLocal for text bubble design tokens.
 *
 * Provides access to the text bubble typography and layout tokens throughout
 * the composable tree, avoiding the need to pass tokens as parameters.
 */
internal val LocalTextBubbleTokens = compositionLocalOf { textBubbleTokens }
