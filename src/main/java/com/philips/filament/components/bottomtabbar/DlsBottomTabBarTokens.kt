/*
 * Supplies the default bottom tab bar tokens through a static composition local, reusing the
 * button theme spec types. Selected and unselected text each get one color per interaction state
 * (default, pressed, hovered, focus, disabled), while the container has only selected and disabled
 * colors. All colors, paddings, sizes and the bold weight are unspecified and the body style is
 * TextStyle.Default, so concrete values come only from a provider above in the composition.
 */
package com.philips.filament.components.bottomtabbar

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.spacing.SizeTokenGroups
import button.ButtonColorSet
import button.ButtonColors
import button.ButtonSizes
import button.ButtonSpacing
import button.ButtonThemeSpec
import button.ButtonTypography
import button.ButtonWeights

internal val LocalBottomTabBarTokens = staticCompositionLocalOf { dlsDefaultBottomTabBarTokens }

/**
 * Private, so code outside this file reaches these defaults only through LocalBottomTabBarTokens.
 */
private val dlsDefaultBottomTabBarTokens = ButtonThemeSpec(
    colors = ButtonColors(
        containerSelected = Color.Unspecified,
        containerDisabled = Color.Unspecified,
        textSelected = ButtonColorSet(
            default = Color.Unspecified,
            pressed = Color.Unspecified,
            hovered = Color.Unspecified,
            focus = Color.Unspecified,
            disabled = Color.Unspecified
        ),
        textUnselected = ButtonColorSet(
            default = Color.Unspecified,
            pressed = Color.Unspecified,
            hovered = Color.Unspecified,
            focus = Color.Unspecified,
            disabled = Color.Unspecified
        )
    ),
    sizes = ButtonSizes(
        paddings = ButtonSpacing(
            horizontal = Dp.Unspecified,
            vertical = Dp.Unspecified
        ),
        textIconMargin = Dp.Unspecified,
        height = Dp.Unspecified,
        cornerRadius = Dp.Unspecified

    ),
    typography = ButtonTypography(
        body = TextStyle.Default
    ),
    weights = ButtonWeights(
        bold = SizeTokenGroups.Custom(Dp.Unspecified)
    )
)
