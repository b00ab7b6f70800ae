/*
 * Builds a list token set whose six colors, three sizes (one of them nested in ListItemSizeTokens)
 * and four text styles hold no concrete value, and exposes it as the default of a composition
 * local.
 */
package com.philips.filament.components.list

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import listtokens.ListColorTokens
import listtokens.ListComponentTokens
import listtokens.ListItemSizeTokens
import listtokens.ListSizeTokens
import listtokens.ListTypographyTokens

/**
 * Arguments are positional, so their order must match the ListColorTokens, ListSizeTokens and
 * ListTypographyTokens constructors; within each group every argument has the same type, so
 * swapping two would still compile.
 */
val ListTokens: ListComponentTokens =
    ListComponentTokens(
        ListColorTokens(
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified
        ),
        ListSizeTokens(
            ListItemSizeTokens(Dp.Unspecified),
            Dp.Unspecified,
            Dp.Unspecified,
        ), ListTypographyTokens(
            TextStyle.Default,
            TextStyle.Default,
            TextStyle.Default,
            TextStyle.Default
        )
    )

/**
 * The factory runs only when no ancestor provides a ListComponentTokens, and then it returns
 * ListTokens.
 */
val LocalListTokens: ProvidableCompositionLocal<ListComponentTokens> = compositionLocalOf {
    ListTokens
}
