/*
 * Builds a card theme from colour and size tokens, with no typography input. It reads the default
 * palette, picks one content colour by base colour and uses two local building blocks for the
 * colour sets. These feed the unselected, disabled and info variants. The sizes are then copied
 * directly from the size tokens.
 */
package com.philips.filament.themes

import app.theme.ColorTokens
import app.spacing.SizeTokens
import com.philips.filament.themes.color.DlsThemeColor
import app.spacing.SizeTokenGroups
import app.theme.ColorPrimaryDefaultTokens
import card.CardBorder
import card.CardColorSet
import card.CardColors
import card.CardShape
import card.CardSizes
import card.CardSpacing
import card.CardThemeSpec
import card.CardVariants

/**
 * Factory function to create card theme from design tokens
 */
object CardThemeFactory {
    fun createCardTheme(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens
    ): CardThemeSpec {
        val c = colorTokens.default
        // On Lime the content sits on the primary surface colour; otherwise it takes the primary text colour.
        val content = if (colorTokens.baseColor == DlsThemeColor.Lime) c.surface.primaryColor else c.text.primary
        // Focused has no token of its own and repeats the default state, and pressed comes from
        // active. Container and border both pass primaryOff, so the unselected border matches its
        // background in every state.
        fun set(base: ColorPrimaryDefaultTokens) = CardColorSet(default = base.default, hover = base.hover, focused = base.default, pressed = base.active)
        // All four arguments are the same colour, so their order does not matter and a disabled
        // card shows no change between states. This one set serves as container, border and
        // content colour.
        val disabled = CardColorSet(c.container.border.disabled, c.container.border.disabled, c.container.border.disabled, c.container.border.disabled)
        return CardThemeSpec(
            variants = CardVariants(
                unselected = CardColors(
                    container = set(c.primaryOff),
                    border = set(c.primaryOff),
                    contentColor = CardColorSet(content, content, content, content)
                ),
                disabled = CardColors(container = disabled, border = disabled, contentColor = disabled),
                info = CardBorder(borderColor = c.outline.focus)
            ),
            sizes = CardSizes(
                contentSize = sizeTokens.dimension.lg,
                contentPadding = sizeTokens.spacing.xs,
                title = sizeTokens.height.md,
                footerSize = sizeTokens.spacing.sm,
                subtitle = sizeTokens.radius.sm,
                spacing = CardSpacing(
                    subtitle = sizeTokens.spacing.xxs,
                    content = sizeTokens.iconSize.md
                ),
                shape = CardShape(size = SizeTokenGroups.ButtonWeightToken)
            )
        )
    }
}
