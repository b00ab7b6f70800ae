/*
 * Builds the default toggle switch tokens as a CardThemeSpec and exposes them through a
 * composition local. The unselected and disabled variants each get their colors from
 * createSwitchColors, which in turn calls createStateColors once per slot. Every color is
 * Color.Unspecified, and the sizes come from ComposeDimens.defaultDimension(). The shape size is
 * SizeTokenGroups.ButtonWeightToken.
 */
package com.philips.filament.components.toggleswitch

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import dimens.ComposeDimens
import card.CardBorder
import card.CardColorSet
import card.CardColors
import card.CardShape
import card.CardSizes
import card.CardSpacing
import card.CardThemeSpec
import card.CardVariants
import app.spacing.SizeTokenGroups

/**
 * Default token values for the toggle switch component.
 */
internal val toggleSwitchTokens: CardThemeSpec =
    CardThemeSpec(
        variants =
            CardVariants(
                unselected = createSwitchColors(),
                disabled = createSwitchColors(),
                info = CardBorder(borderColor = Color.Unspecified)
            ),
        sizes =
            CardSizes(
                contentSize = ComposeDimens.defaultDimension(),
                contentPadding = ComposeDimens.defaultDimension(),
                title = ComposeDimens.defaultDimension(),
                footerSize = ComposeDimens.defaultDimension(),
                subtitle = ComposeDimens.defaultDimension(),
                spacing =
                    CardSpacing(
                        subtitle = ComposeDimens.defaultDimension(),
                        content = ComposeDimens.defaultDimension()
                    ),
                shape = CardShape(
                    size = SizeTokenGroups.ButtonWeightToken
                )
            )
    )

/**
 * CompositionLocal holding the current toggle switch tokens.
 */
internal val LocalToggleSwitchTokens = compositionLocalOf { toggleSwitchTokens }

/**
 * Each call builds three separate color sets: container, border and content. As a result, the
 * unselected and disabled variants never hold the same CardColorSet instance.
 */
private fun createSwitchColors() =
    CardColors(
        container = createStateColors(),
        border = createStateColors(),
        contentColor = createStateColors()
    )

/**
 * Covers the four interaction states (default, hover, focused, pressed), and each of them starts
 * as Color.Unspecified.
 */
private fun createStateColors(): CardColorSet =
    CardColorSet(
        default = Color.Unspecified,
        hover = Color.Unspecified,
        focused = Color.Unspecified,
        pressed = Color.Unspecified
    )
