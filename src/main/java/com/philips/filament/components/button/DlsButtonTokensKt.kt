/*
 * Builds placeholder button tokens and exposes them as the fallback of the LocalButtonTokens
 * static composition local. Small factory functions create the per-state colors and the per-preset
 * sizes. The top-level value assembles these into normal and inverted contexts, each with four
 * variants. Every color and measurement is unspecified, opacity is 1f and typography is
 * TextStyle.Default, so real styling comes only from a provider higher in the composition.
 */
@file:JvmName("DlsButtonTokensKt")

package com.philips.filament.components.button

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.spacing.SizeTokenGroups

internal val LocalButtonTokens = staticCompositionLocalOf { dlsDefaultButtonTokens }

/**
 * Called eight times (four variants in two contexts), which yields 24 separate state color sets.
 */
private fun createVariantColorTokens(): DlsButtonVariantColorTokens {
    return DlsButtonVariantColorTokens(
        default = createStateVariantColorTokens(),
        hover = createStateVariantColorTokens(),
        active = createStateVariantColorTokens()
    )
}

private fun createStateVariantColorTokens(): DlsButtonStateVariantColorTokens {
    return DlsButtonStateVariantColorTokens(
        background = Color.Unspecified,
        content = Color.Unspecified,
        border = Color.Unspecified,
        componentOpacity = 1f
    )
}

/**
 * Used for both the regular and dense presets, with both padding axes also unspecified.
 */
private fun createVariantSizeTokens(): DlsButtonVariantSizeTokens {
    return DlsButtonVariantSizeTokens(
        height = Dp.Unspecified,
        padding = DlsButtonPaddingSizeTokens(
            horizontal = Dp.Unspecified,
            vertical = Dp.Unspecified
        ),
        textIconMargin = Dp.Unspecified,
        cornerRadius = Dp.Unspecified,
        borderWidth = Dp.Unspecified,
        outlineGap = Dp.Unspecified
    )
}

/**
 * Unlike every other field, the icon size takes a named SizeTokenGroups entry instead of an
 * unspecified value.
 */
private val dlsDefaultButtonTokens = DlsButtonTokens(
    color = DlsButtonColorTokens(
        normal = DlsButtonContextColorTokens(
            primary = createVariantColorTokens(),
            secondary = createVariantColorTokens(),
            tertiary = createVariantColorTokens(),
            emphasis = createVariantColorTokens(),
            outline = Color.Unspecified
        ),
        inverted = DlsButtonContextColorTokens(
            primary = createVariantColorTokens(),
            secondary = createVariantColorTokens(),
            tertiary = createVariantColorTokens(),
            emphasis = createVariantColorTokens(),
            outline = Color.Unspecified
        )
    ),
    size = DlsButtonSizeTokens(
        regular = createVariantSizeTokens(),
        dense = createVariantSizeTokens(),
        icon = DlsButtonIconSizeTokens(SizeTokenGroups.ButtonWeightToken)
    ),
    typography = DlsButtonTypographyTokens(
        TextStyle.Default
    )
)
