package com.philips.filament.components.scaffold

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.c0_2
import scaffoldtokens.ScaffoldColorTokens
import scaffoldtokens.ScaffoldSizeTokens
import scaffoldtokens.ScaffoldSpacingTokens
import scaffoldtokens.ScaffoldTokens
import unit.ComposeDimens

/**
 * Built once, so every default lookup returns the same object.
 */
private val scaffoldTokens = ScaffoldTokens(
    color = ScaffoldColorTokens(
        container = c0_2.b.e(),
    ),
    sizes = ScaffoldSizeTokens(
        contentPadding = ScaffoldSpacingTokens(
            top = ComposeDimens.dimens.dp(),
            bottom = ComposeDimens.dimens.dp()
        ),
        topBarHeight = ComposeDimens.dimens.dp()
    )
)

/**
 * Static local: a new provided value recomposes the whole subtree under the provider, not just
 * readers, so it suits values that rarely change.
 */
val LocalScaffoldTokens = staticCompositionLocalOf { getScaffoldTokens() }

fun getScaffoldTokens(): ScaffoldTokens  = scaffoldTokens
