package com.philips.filament.components.bottomtabbar

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import n1.h_2
import app.spacing.SizeTokenGroups
import tabbartokens.ButtonColorSet
import tabbartokens.ButtonColors
import tabbartokens.ButtonSizes
import tabbartokens.ButtonSpacing
import tabbartokens.ButtonThemeSpec
import tabbartokens.ButtonTypography
import tabbartokens.ButtonWeights

/**
 * Static local whose lambda runs only on a read with no provider, so the default declared below is
 * initialised before use.
 */
internal val LocalBottomTabBarTokens = staticCompositionLocalOf { dlsDefaultBottomTabBarTokens }

/**
 * Uses the Button* types from tabbartokens, not this package's DlsButton types. The bold weight
 * wraps an h_2 value in SizeTokenGroups.Custom.
 */
private val dlsDefaultBottomTabBarTokens = ButtonThemeSpec(
    colors = ButtonColors(
        containerSelected = Color.Companion.e(),
        containerDisabled = Color.Companion.e(),
        textSelected = ButtonColorSet(
            default = Color.Companion.e(),
            pressed = Color.Companion.e(),
            hovered = Color.Companion.e(),
            focus = Color.Companion.e(),
            disabled = Color.Companion.e()
        ),
        textUnselected = ButtonColorSet(
            default = Color.Companion.e(),
            pressed = Color.Companion.e(),
            hovered = Color.Companion.e(),
            focus = Color.Companion.e(),
            disabled = Color.Companion.e()
        )
    ),
    sizes = ButtonSizes(
        paddings = ButtonSpacing(
            horizontal = h_2.b.b(),
            vertical = h_2.b.b()
        ),
        textIconMargin = h_2.b.b(),
        height = h_2.b.b(),
        cornerRadius = h_2.b.b()

    ),
    typography = ButtonTypography(
        body = TextStyle.Default
    ),
    weights = ButtonWeights(
        bold = SizeTokenGroups.Custom(h_2.b.b())
    )
)
