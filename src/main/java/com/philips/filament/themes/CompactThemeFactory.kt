package com.philips.filament.themes

import app.theme.ColorTokens
import app.spacing.SizeTokens
import avatar.DlsAvatarColorTokens
import avatar.DlsAvatarImageColorTokens
import avatar.DlsAvatarSizeTokens
import avatar.DlsAvatarSpecificSizeTokens
import avatar.DlsAvatarStateVariantColorTokens
import avatar.DlsAvatarTokens
import avatar.DlsAvatarTypographyTokens
import avatar.DlsAvatarVariantColorTokens
import avatar.CompactSpacing
import app.spacing.SizeTokenGroups
import theme.AppTypography

/**
 * Utility class for creating Compact (Avatar) component themes
 */
object CompactThemeFactory {
    
    /**
     * Create an Avatar theme from design tokens
     */
    fun createCompactTheme(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): DlsAvatarTokens {
        // Icon and initials variants read identical tokens: the background steps through
        // primaryOn default, hover and active. Border is always none and content is always
        // text.primaryStatic. Small pairs the small avatar with the larger icon, and large pairs the
        // large avatar with the smaller icon. Both sizes share the radius.xxxl corner radius, so a
        // change to that token reshapes both. Small text uses labelMedium and large text uses bodySmall.
        return DlsAvatarTokens(
            color = DlsAvatarColorTokens(
                image = DlsAvatarImageColorTokens(
                    background = colorTokens.default.none,
                    border = colorTokens.default.none
                ),
                icon = DlsAvatarVariantColorTokens(
                    default = DlsAvatarStateVariantColorTokens(
                        background = colorTokens.default.primaryOn.default,
                        border = colorTokens.default.none,
                        content = colorTokens.default.text.primaryStatic
                    ),
                    hover = DlsAvatarStateVariantColorTokens(
                        background = colorTokens.default.primaryOn.hover,
                        border = colorTokens.default.none,
                        content = colorTokens.default.text.primaryStatic
                    ),
                    active = DlsAvatarStateVariantColorTokens(
                        background = colorTokens.default.primaryOn.active,
                        border = colorTokens.default.none,
                        content = colorTokens.default.text.primaryStatic
                    )
                ),
                initials = DlsAvatarVariantColorTokens(
                    default = DlsAvatarStateVariantColorTokens(
                        background = colorTokens.default.primaryOn.default,
                        border = colorTokens.default.none,
                        content = colorTokens.default.text.primaryStatic
                    ),
                    hover = DlsAvatarStateVariantColorTokens(
                        background = colorTokens.default.primaryOn.hover,
                        border = colorTokens.default.none,
                        content = colorTokens.default.text.primaryStatic
                    ),
                    active = DlsAvatarStateVariantColorTokens(
                        background = colorTokens.default.primaryOn.active,
                        border = colorTokens.default.none,
                        content = colorTokens.default.text.primaryStatic
                    )
                )
            ),
            size = DlsAvatarSizeTokens(
                small = DlsAvatarSpecificSizeTokens(
                    size = sizeTokens.dimension.xs,
                    icon = CompactSpacing(SizeTokenGroups.Custom(sizeTokens.iconSize.md)),
                    cornerRadius = sizeTokens.radius.xxxl
                ),
                large = DlsAvatarSpecificSizeTokens(
                    size = sizeTokens.componentSize.xs,
                    icon = CompactSpacing(SizeTokenGroups.Custom(sizeTokens.iconSize.xs)),
                    cornerRadius = sizeTokens.radius.xxxl
                )
            ),
            typography = DlsAvatarTypographyTokens(
                small = typographyTokens.labelMedium,
                large = typographyTokens.bodySmall
            )
        )
    }
}
