/*
 * Holds a single scaffold token set with a container color, top and bottom content padding, and a
 * top bar height. It is published as the default of LocalScaffoldTokens through getScaffoldTokens.
 */
package com.philips.filament.components.scaffold

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import scaffoldtokens.ScaffoldColorTokens
import scaffoldtokens.ScaffoldSizeTokens
import scaffoldtokens.ScaffoldSpacingTokens
import scaffoldtokens.ScaffoldTokens
import dimens.ComposeDimens

private val scaffoldTokens = ScaffoldTokens(
    color = ScaffoldColorTokens(
        container = Color.Unspecified,
    ),
    sizes = ScaffoldSizeTokens(
        contentPadding = ScaffoldSpacingTokens(
            top = ComposeDimens.defaultDimension(),
            bottom = ComposeDimens.defaultDimension()
        ),
        topBarHeight = ComposeDimens.defaultDimension()
    )
)

/**
 * This is a static local, so changing a provided value recomposes the whole subtree under the
 * provider instead of only the composables that read it.
 */
val LocalScaffoldTokens = staticCompositionLocalOf { getScaffoldTokens() }

fun getScaffoldTokens(): ScaffoldTokens  = scaffoldTokens
