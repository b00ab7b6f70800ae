package com.philips.filament.components.toggleswitch

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import n1.ComposeDimens
import qc.CardBorder
import qc.CardColorSet
import qc.CardColors
import qc.CardShape
import qc.CardSizes
import qc.CardSpacing
import qc.CardThemeSpec
import qc.CardVariants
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
                info = CardBorder(borderColor = Color.e())
            ),
        sizes =
            CardSizes(
                contentSize = ComposeDimens.b(),
                contentPadding = ComposeDimens.b(),
                title = ComposeDimens.b(),
                footerSize = ComposeDimens.b(),
                subtitle = ComposeDimens.b(),
                spacing =
                    CardSpacing(
                        subtitle = ComposeDimens.b(),
                        content = ComposeDimens.b()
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
 * Called once for unselected and once for disabled. Each call builds three sets for container,
 * border and content, giving six CardColorSet objects and 24 colors in total.
 */
private fun createSwitchColors() =
    CardColors(
        container = createStateColors(),
        border = createStateColors(),
        contentColor = createStateColors()
    )

/**
 * Returns a fresh CardColorSet per call, covering the default, hover, focused and pressed states,
 * so no two slots share one object.
 */
private fun createStateColors(): CardColorSet =
    CardColorSet(
        default = Color.e(),
        hover = Color.e(),
        focused = Color.e(),
        pressed = Color.e()
    )
