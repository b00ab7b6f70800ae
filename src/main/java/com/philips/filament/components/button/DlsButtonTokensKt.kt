@file:JvmName("DlsButtonTokensKt")

package com.philips.filament.components.button

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import n1.h_2
import app.spacing.SizeTokenGroups

/**
 * The lambda runs only on a read with no provider, so dlsDefaultButtonTokens below is set by then.
 */
internal val LocalButtonTokens = staticCompositionLocalOf { dlsDefaultButtonTokens }

/**
 * Builds separate state tokens for default, hover and active, and every call returns new
 * instances, so no two variants share an object.
 */
private fun createVariantColorTokens(): DlsButtonVariantColorTokens {
    return DlsButtonVariantColorTokens(
        default = createStateVariantColorTokens(),
        hover = createStateVariantColorTokens(),
        active = createStateVariantColorTokens()
    )
}

/**
 * componentOpacity repeats the data class default of 1f.
 */
private fun createStateVariantColorTokens(): DlsButtonStateVariantColorTokens {
    return DlsButtonStateVariantColorTokens(
        background = Color.Companion.e(),
        content = Color.Companion.e(),
        border = Color.Companion.e(),
        componentOpacity = 1f
    )
}

/**
 * Regular and dense are built by identical calls but are separate instances.
 */
private fun createVariantSizeTokens(): DlsButtonVariantSizeTokens {
    return DlsButtonVariantSizeTokens(
        height = h_2.b.b(),
        padding = DlsButtonPaddingSizeTokens(
            horizontal = h_2.b.b(),
            vertical = h_2.b.b()
        ),
        textIconMargin = h_2.b.b(),
        cornerRadius = h_2.b.b(),
        borderWidth = h_2.b.b(),
        outlineGap = h_2.b.b()
    )
}

/**
 * Normal and inverted contexts have the same shape. The icon size comes from
 * SizeTokenGroups.ButtonWeightToken, not from h_2.
 */
private val dlsDefaultButtonTokens = DlsButtonTokens(
    color = DlsButtonColorTokens(
        normal = DlsButtonContextColorTokens(
            primary = createVariantColorTokens(),
            secondary = createVariantColorTokens(),
            tertiary = createVariantColorTokens(),
            emphasis = createVariantColorTokens(),
            outline = Color.Companion.e()
        ),
        inverted = DlsButtonContextColorTokens(
            primary = createVariantColorTokens(),
            secondary = createVariantColorTokens(),
            tertiary = createVariantColorTokens(),
            emphasis = createVariantColorTokens(),
            outline = Color.Companion.e()
        )
    ),
    size = DlsButtonSizeTokens(
        regular = createVariantSizeTokens(),
        dense = createVariantSizeTokens(),
        icon = DlsButtonIconSizeTokens(SizeTokenGroups.ButtonWeightToken)
    ),
    typography = DlsButtonTypographyTokens(
        TextStyle()
    )
)
