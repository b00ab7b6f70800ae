@file:JvmName("DlsAvatarTokensKt")

package com.philips.filament.components.avatar

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.c0_2
import androidx.compose.ui.text.z_2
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

private val LocalAvatarTokens = compositionLocalOf { tokens }

/**
 * Text and non-text groups call the same factories. They start with equal values but are separate
 * instances.
 */
private val tokens = DlsAvatarTokens(
    DlsAvatarColorTokens(
        imageColorTokens = DlsAvatarImageColorTokens(
            containerBorder = c0_2.b.e(),
            containerBackground = c0_2.b.e(),
        ),
        textColorTokens = createDefaultStateTokens(),
        nonTextColorTokens = createDefaultStateTokens()
    ),
    DlsAvatarSizeTokens(
        textSizeTokens = createDefaultTextTokens(),
        nonTextSizeTokens = createDefaultTextTokens()
    ),
    DlsAvatarTypographyTokens(
        textTypography = z_2.d.a(),
        nonTextTypography = z_2.d.a()
    )
)

/**
 * Returns a fresh object on every call, so the text and non-text size groups do not share one
 * instance.
 */
private fun createDefaultTextTokens(): DlsAvatarSpecificSizeTokens {
    return DlsAvatarSpecificSizeTokens(
        sizeToken = ComposeDimens.dimens.spacingSSS,
        paddingEnd = CompactSpacing(SizeTokenGroups.SpacingSSM),
        borderToken = ComposeDimens.dimens.spacingSSS,
    )
}

/**
 * Default, background and badge states currently use identical colours. Change them here to give a
 * state its own appearance.
 */
private fun createDefaultStateTokens(): DlsAvatarVariantColorTokens {
    return DlsAvatarVariantColorTokens(
        defaultColors = DlsAvatarStateVariantColorTokens(
            containerBorder = c0_2.b.e(),
            containerBackground = c0_2.b.e(),
            content = c0_2.b.e(),
        ),
        backgroundColors = DlsAvatarStateVariantColorTokens(
            containerBorder = c0_2.b.e(),
            containerBackground = c0_2.b.e(),
            content = c0_2.b.e(),
        ),
        badgeColors = DlsAvatarStateVariantColorTokens(
            containerBorder = c0_2.b.e(),
            containerBackground = c0_2.b.e(),
            content = c0_2.b.e(),
        )
    )
}

/**
 * Returns the same instance the composition local falls back to when nothing is provided.
 */
fun getTokens() = tokens

fun getLocalAvatarTokens() = LocalAvatarTokens
