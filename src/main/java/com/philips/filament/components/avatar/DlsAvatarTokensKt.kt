/*
 * Builds default avatar tokens with every color Color.Unspecified, every text style
 * TextStyle.Default and sizes from ComposeDimens defaults. The single instance is exposed directly
 * and as the fallback value of a CompositionLocal key. Private factory functions fill in the
 * repeated pieces, one for each size slot and one for each color variant.
 */
@file:JvmName("DlsAvatarTokensKt")

package com.philips.filament.components.avatar

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import avatar.CompactSpacing
import avatar.DlsAvatarColorTokens
import avatar.DlsAvatarImageColorTokens
import avatar.DlsAvatarSizeTokens
import avatar.DlsAvatarSpecificSizeTokens
import avatar.DlsAvatarStateVariantColorTokens
import avatar.DlsAvatarTokens
import avatar.DlsAvatarTypographyTokens
import avatar.DlsAvatarVariantColorTokens
import dimens.ComposeDimens
import app.spacing.SizeTokenGroups

/**
 * Reading this local without a provider yields the shared tokens; the lambda runs lazily, after
 * tokens below is set.
 */
private val LocalAvatarTokens = compositionLocalOf { tokens }

private val tokens = DlsAvatarTokens(
    DlsAvatarColorTokens(
        image = DlsAvatarImageColorTokens(
            border = Color.Unspecified,
            background = Color.Unspecified,
        ),
        icon = createDefaultStateTokens(),
        initials = createDefaultStateTokens()
    ),
    DlsAvatarSizeTokens(
        small = createDefaultTextTokens(),
        large = createDefaultTextTokens()
    ),
    DlsAvatarTypographyTokens(
        small = TextStyle.Default,
        large = TextStyle.Default
    )
)

/**
 * Each call makes a fresh object, so the small and large sizes hold equal values but are separate
 * instances; the icon spacing comes from the SpacingSSM group.
 */
private fun createDefaultTextTokens(): DlsAvatarSpecificSizeTokens {
    return DlsAvatarSpecificSizeTokens(
        size = ComposeDimens.defaultDimension(),
        icon = CompactSpacing(SizeTokenGroups.SpacingSSM),
        cornerRadius = ComposeDimens.defaultDimension(),
    )
}

/**
 * Fills the default, hover and active states identically, and icon and initials each get their own
 * instance.
 */
private fun createDefaultStateTokens(): DlsAvatarVariantColorTokens {
    return DlsAvatarVariantColorTokens(
        default = DlsAvatarStateVariantColorTokens(
            border = Color.Unspecified,
            background = Color.Unspecified,
            content = Color.Unspecified,
        ),
        hover = DlsAvatarStateVariantColorTokens(
            border = Color.Unspecified,
            background = Color.Unspecified,
            content = Color.Unspecified,
        ),
        active = DlsAvatarStateVariantColorTokens(
            border = Color.Unspecified,
            background = Color.Unspecified,
            content = Color.Unspecified,
        )
    )
}

fun getTokens() = tokens

fun getLocalAvatarTokens() = LocalAvatarTokens
