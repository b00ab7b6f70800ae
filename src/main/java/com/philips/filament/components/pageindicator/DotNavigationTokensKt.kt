/*
 * Builds a dot navigation token set with two colors and seven sizes, all Unspecified, and exposes
 * it as the default of LocalPageIndicatorTokens.
 */
package com.philips.filament.components.pageindicator

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import pageindicatortokens.DotNavigationColorTokens
import pageindicatortokens.DotNavigationComponentTokens
import pageindicatortokens.DotNavigationSizeTokens

val DotNavigationTokens: DotNavigationComponentTokens =
    DotNavigationComponentTokens(
        colorTokens = DotNavigationColorTokens(
            background = Color.Unspecified,
            activeBackground = Color.Unspecified,
        ),
        sizeTokens = DotNavigationSizeTokens(
            minWidth = Dp.Unspecified,
            height = Dp.Unspecified,
            height2 = Dp.Unspecified,
            horizontalSpacing = Dp.Unspecified,
            verticalSpacing = Dp.Unspecified,
            innerMargin = Dp.Unspecified,
            containerWidth = Dp.Unspecified
        )
    )

/**
 * The local's type is nullable, so a provider may supply null and readers must handle it, even
 * though the default here is non-null.
 */
val LocalPageIndicatorTokens: ProvidableCompositionLocal<DotNavigationComponentTokens?> =
    compositionLocalOf {
        DotNavigationTokens
    }
