/*
 * Supplies the fallback set of top navigation tokens through a composition local, so components
 * can read LocalTopNavigationTokens.current even when no theme has provided tokens of its own. The
 * default instance sets every color to Color.Unspecified, every dimension to
 * ComposeDimens.defaultDimension() and every text style to TextStyle.Default. Because the local is
 * created with compositionLocalOf, a change in the provided value recomposes only the composables
 * that actually read it.
 */
package com.philips.filament.components.topnavigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import dimens.ComposeDimens
import navigationtokens.BaseGattCallback
import navigationtokens.ClickAction
import navigationtokens.DeviceInfoListener
import navigationtokens.TopNavigationTokens

/**
 * Provides the locally constructed [TopNavigationTokens] default
 * This should be  used to provide the default values
 *
 */
internal val LocalTopNavigationTokens: ProvidableCompositionLocal<TopNavigationTokens> =
    compositionLocalOf { topNavigationTokens }

/**
 * Built once, when the file's top-level properties are initialized. The lambda in
 * LocalTopNavigationTokens can name this value even though it is declared later, because that
 * lambda is evaluated lazily on a read with no provider present.
 */
internal val topNavigationTokens: TopNavigationTokens =
    TopNavigationTokens(
        clickAction =
            ClickAction(
                clickActionElementDefaultActive = Color.Unspecified,
                clickActionElementDefaultDisabled = Color.Unspecified,
                clickActionElementDefaultHover = Color.Unspecified,
                clickActionElementDefaultElevated = Color.Unspecified,
                clickActionElementDefaultPressed = Color.Unspecified,
            ),
        baseGattCallback =
            BaseGattCallback(
                tabIconSize = ComposeDimens.defaultDimension(),
                containerStrokeThickness = ComposeDimens.defaultDimension(),
                shadowBlur = ComposeDimens.defaultDimension(),
            ),
        deviceInfoListener =
            DeviceInfoListener(
                containerStrokeWidthFocused = TextStyle.Default,
                containerStrokeWidthActive = TextStyle.Default,
                containerStrokeWidthDefault = TextStyle.Default,
            ),
    )
