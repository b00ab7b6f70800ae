package com.philips.filament.components.textbubble

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import dimens.ComposeDimens
import list.ListColors
import list.ListSizes
import list.ListThemeSpec
import list.ListTypography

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
                primaryBubbleHeight = ComposeDimens.defaultDimension(),
                secondaryBubbleHeight = ComposeDimens.defaultDimension(),
                primaryFontStyleBoldFontFamily = ComposeDimens.defaultDimension(),
                primaryFontStyleParagraphFontFamily = ComposeDimens.defaultDimension(),
                primaryFontStyleLabelsFontFamily = ComposeDimens.defaultDimension(),
                primaryFontStyleRegularFontWeight = ComposeDimens.defaultDimension(),
                primaryFontStyleRegularLetterSpacing = ComposeDimens.defaultDimension(),
                primaryFontStyleBoldFontSize = ComposeDimens.defaultDimension(),
                primaryFontStyleRegularFontSize = ComposeDimens.defaultDimension(),
                secondaryFontStyleRegularFontSize = ComposeDimens.defaultDimension(),
            ),
        colors =
            ListColors(
                primaryFontStyleBoldColor = Color.Unspecified,
                primaryFontStyleParagraphColor = Color.Unspecified,
                primaryFontStylelabelsColor = Color.Unspecified,
                primaryFontStyleRegularColor = Color.Unspecified,
                primaryFontStyleRegularLeading0Color = Color.Unspecified,
                primaryFontStyleRegularLeading1Color = Color.Unspecified,
                secondaryFontStyleRegularColor = Color.Unspecified,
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
