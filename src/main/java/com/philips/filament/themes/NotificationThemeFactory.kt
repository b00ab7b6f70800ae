/*
 * Builds notification tokens from the app theme. A local helper pairs one neutral colour with the
 * five status colours of a signal token group. That pairing is applied to each colour role. Sizes
 * and a single body text style complete the set, and every colour comes from the default scheme.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorSignalStatusTokens
import app.theme.ColorTokens
import dls.notification.NotificationColorTokens
import dls.notification.NotificationColorVariantTokens
import dls.notification.NotificationSizeTokens
import dls.notification.NotificationTokens
import dls.notification.NotificationTypographyTokens
import theme.AppTypography

/** Notification tokens taken from the theme: each role (background, border, label, title) has one colour per status. */
object NotificationThemeFactory {
    fun createNotificationTheme(colorTokens: ColorTokens, sizeTokens: SizeTokens, typographyTokens: AppTypography): NotificationTokens {
        val c = colorTokens.default
        // Example: for an error notification, label reads c.signal.label.error, while onSurface
        // stays the one neutral colour passed in.
        fun variant(onSurface: androidx.compose.ui.graphics.Color, s: ColorSignalStatusTokens) = NotificationColorVariantTokens(
            onSurface = onSurface,
            surfaceNotice = s.notice,
            surfaceError = s.error,
            surfaceWarning = s.warning,
            surfaceCaution = s.caution,
            surfaceSuccess = s.success
        )
        // Padding is sm at left and right and xs at top and bottom. Label and title are built from
        // the same inputs, so they get equal colours for every status.
        return NotificationTokens(
            size = NotificationSizeTokens(
                radius = sizeTokens.radius.sm,
                hSpacing = sizeTokens.spacing.xs,
                border = sizeTokens.borderWidth.xxs,
                paddingLeft = sizeTokens.spacing.sm,
                paddingRight = sizeTokens.spacing.sm,
                paddingTop = sizeTokens.spacing.xs,
                paddingBottom = sizeTokens.spacing.xs
            ),
            typography = NotificationTypographyTokens(textStyle = typographyTokens.bodyMedium),
            color = NotificationColorTokens(
                background = variant(c.surface.main, c.signal.background),
                border = variant(c.container.border.secondary, c.signal.border),
                label = variant(c.text.primary, c.signal.label),
                title = variant(c.text.primary, c.signal.label)
            )
        )
    }
}
