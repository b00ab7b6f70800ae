/*
 * Builds a notification token set of seven sizes, one text style and four color roles (background,
 * border, label, title), each split into six surface variants, with every value Color.Unspecified,
 * Dp.Unspecified or TextStyle.Default. The set is exposed as the default of a composition local,
 * so a composable that reads LocalNotificationTokens gets these values unless an ancestor provides
 * another set.
 */
package com.philips.filament.components.notification

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import dls.notification.NotificationColorTokens
import dls.notification.NotificationColorVariantTokens
import dls.notification.NotificationSizeTokens
import dls.notification.NotificationTokens
import dls.notification.NotificationTypographyTokens

/**
 * The property shares its name with the imported class. The type argument of
 * LocalNotificationTokens names the class, while its factory returns this property.
 */
val NotificationTokens = NotificationTokens(
    size = NotificationSizeTokens(
        border = Dp.Unspecified,
        radius = Dp.Unspecified,
        paddingLeft = Dp.Unspecified,
        hSpacing = Dp.Unspecified,
        paddingBottom = Dp.Unspecified,
        paddingTop = Dp.Unspecified,
        paddingRight = Dp.Unspecified
    ),
    typography = NotificationTypographyTokens(
        textStyle = TextStyle.Default
    ),
    color = NotificationColorTokens(
        background = NotificationColorVariantTokens(
            onSurface = Color.Unspecified,
            surfaceNotice = Color.Unspecified,
            surfaceError = Color.Unspecified,
            surfaceWarning = Color.Unspecified,
            surfaceCaution = Color.Unspecified,
            surfaceSuccess = Color.Unspecified
        ),
        border = NotificationColorVariantTokens(
            onSurface = Color.Unspecified,
            surfaceNotice = Color.Unspecified,
            surfaceError = Color.Unspecified,
            surfaceWarning = Color.Unspecified,
            surfaceCaution = Color.Unspecified,
            surfaceSuccess = Color.Unspecified
        ),
        label = NotificationColorVariantTokens(
            onSurface = Color.Unspecified,
            surfaceNotice = Color.Unspecified,
            surfaceError = Color.Unspecified,
            surfaceWarning = Color.Unspecified,
            surfaceCaution = Color.Unspecified,
            surfaceSuccess = Color.Unspecified
        ),
        title = NotificationColorVariantTokens(
            onSurface = Color.Unspecified,
            surfaceNotice = Color.Unspecified,
            surfaceError = Color.Unspecified,
            surfaceWarning = Color.Unspecified,
            surfaceCaution = Color.Unspecified,
            surfaceSuccess = Color.Unspecified
        )
    )
)
val LocalNotificationTokens: ProvidableCompositionLocal<NotificationTokens> = compositionLocalOf {
    NotificationTokens
}
