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
        // Primary and secondary variants read identical tokens: the container steps through
        // primaryOn value, secondary and tertiary for default, hovered and pressed. Icon is always
        // none and initial is always text.defaultColor. Compact pairs the small avatar with the
        // large icon, and normal pairs the large avatar with the small icon. Both sizes share the
        // frame.tiny corner radius, so a change to that token reshapes both. Compact text uses
        // labelMedium and normal text uses bodySmall.
        return DlsAvatarTokens(
            colors = DlsAvatarColorTokens(
                avatar = DlsAvatarImageColorTokens(
                    fillColor = colorTokens.defaultValue.none,
                    area = colorTokens.defaultValue.none
                ),
                primaryVariant = DlsAvatarVariantColorTokens(
                    defaultColor = DlsAvatarStateVariantColorTokens(
                        container = colorTokens.defaultValue.primaryOn.value(),
                        icon = colorTokens.defaultValue.none,
                        initial = colorTokens.defaultValue.text.defaultColor()
                    ),
                    hovered = DlsAvatarStateVariantColorTokens(
                        container = colorTokens.defaultValue.primaryOn.secondary(),
                        icon = colorTokens.defaultValue.none,
                        initial = colorTokens.defaultValue.text.defaultColor()
                    ),
                    pressed = DlsAvatarStateVariantColorTokens(
                        container = colorTokens.defaultValue.primaryOn.tertiary(),
                        icon = colorTokens.defaultValue.none,
                        initial = colorTokens.defaultValue.text.defaultColor()
                    )
                ),
                secondaryVariant = DlsAvatarVariantColorTokens(
                    defaultColor = DlsAvatarStateVariantColorTokens(
                        container = colorTokens.defaultValue.primaryOn.value(),
                        icon = colorTokens.defaultValue.none,
                        initial = colorTokens.defaultValue.text.defaultColor()
                    ),
                    hovered = DlsAvatarStateVariantColorTokens(
                        container = colorTokens.defaultValue.primaryOn.secondary(),
                        icon = colorTokens.defaultValue.none,
                        initial = colorTokens.defaultValue.text.defaultColor()
                    ),
                    pressed = DlsAvatarStateVariantColorTokens(
                        container = colorTokens.defaultValue.primaryOn.tertiary(),
                        icon = colorTokens.defaultValue.none,
                        initial = colorTokens.defaultValue.text.defaultColor()
                    )
                )
            ),
            size = DlsAvatarSizeTokens(
                compact = DlsAvatarSpecificSizeTokens(
                    container = sizeTokens.avatar.small(),
                    icon = CompactSpacing(height = sizeTokens.icon.large()),
                    cornerRadius = sizeTokens.frame.tiny()
                ),
                normal = DlsAvatarSpecificSizeTokens(
                    container = sizeTokens.avatar.large(),
                    icon = CompactSpacing(height = sizeTokens.icon.small()),
                    cornerRadius = sizeTokens.frame.tiny()
                )
            ),
            typography = DlsAvatarTypographyTokens(
                compact = typographyTokens.labelMedium,
                normal = typographyTokens.bodySmall
            )
        )
    }
}
