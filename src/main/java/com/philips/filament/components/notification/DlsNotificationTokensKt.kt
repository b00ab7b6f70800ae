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
 * This property shares its name with the imported NotificationTokens class. The local below names
 * the class in its declared type and this property in its default lambda. The success, error,
 * warning and info variants all hold the same placeholder colors, so their values cannot be told
 * apart until real tokens are provided.
 */
val NotificationTokens = NotificationTokens(
    sizeTokens = NotificationSizeTokens(
        borderSize = Dp.Unspecified,
        cornerSize = Dp.Unspecified,
        innerPadding = Dp.Unspecified,
        gap = Dp.Unspecified,
        maxWidth = Dp.Unspecified,
        actionGap = Dp.Unspecified,
        horizontalContentPadding = Dp.Unspecified
    ),
    typographyTokens = NotificationTypographyTokens(
        fontFamily = TextStyle.Default
    ),
    colorTokens = NotificationColorTokens(
        colorSuccess = NotificationColorVariantTokens(
            background = Color.Unspecified,
            border = Color.Unspecified,
            foreground = Color.Unspecified,
            closeButtonBackground = Color.Unspecified,
            closeButtonBackgroundActive = Color.Unspecified,
            closeButtonForeground = Color.Unspecified
        ),
        colorError = NotificationColorVariantTokens(
            background = Color.Unspecified,
            border = Color.Unspecified,
            foreground = Color.Unspecified,
            closeButtonBackground = Color.Unspecified,
            closeButtonBackgroundActive = Color.Unspecified,
            closeButtonForeground = Color.Unspecified
        ),
        colorWarning = NotificationColorVariantTokens(
            background = Color.Unspecified,
            border = Color.Unspecified,
            foreground = Color.Unspecified,
            closeButtonBackground = Color.Unspecified,
            closeButtonBackgroundActive = Color.Unspecified,
            closeButtonForeground = Color.Unspecified
        ),
        colorInfo = NotificationColorVariantTokens(
            background = Color.Unspecified,
            border = Color.Unspecified,
            foreground = Color.Unspecified,
            closeButtonBackground = Color.Unspecified,
            closeButtonBackgroundActive = Color.Unspecified,
            closeButtonForeground = Color.Unspecified
        )
    )
)
/**
 * Any read without a provider gets this one shared top-level instance.
 */
val LocalNotificationTokens: ProvidableCompositionLocal<NotificationTokens> = compositionLocalOf {
    NotificationTokens
}
