/*
 * Builds a link token set with every color Color.Unspecified, its one size Dp.Unspecified and its
 * style TextStyle.Default, and exposes it through a composition local.
 */
package com.philips.filament.components.link

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import linktokens.LinkColorTokens
import linktokens.LinkComponentTokens
import linktokens.LinkSizeTokens
import linktokens.LinkTypographyTokens

val LinkTokens: LinkComponentTokens =
    LinkComponentTokens(
        LinkColorTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified),
        LinkSizeTokens(Dp.Unspecified),
        LinkTypographyTokens(TextStyle.Default)
    )

/**
 * compositionLocalOf returns LinkTokens when no ancestor provides a value, and on a change it
 * recomposes only the composables that read it.
 */
val LocalLinkTokens: ProvidableCompositionLocal<LinkComponentTokens> = compositionLocalOf {
    LinkTokens
}
