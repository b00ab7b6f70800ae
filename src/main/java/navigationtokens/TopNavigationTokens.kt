/*
 * Immutable design values for top navigation, nested as three holders that TopNavigationTokens
 * bundles.
 */
package navigationtokens

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** Top-navigation tokens: colours (clickAction), sizes (baseGattCallback) and text styles (deviceInfoListener). */
data class TopNavigationTokens(
    val clickAction: ClickAction,
    val baseGattCallback: BaseGattCallback,
    val deviceInfoListener: DeviceInfoListener,
)

/**
 * Five colours for one click-action element, one per state: active, disabled, hover, elevated and
 * pressed.
 */
data class ClickAction(
    val clickActionElementDefaultActive: Color,
    val clickActionElementDefaultDisabled: Color,
    val clickActionElementDefaultHover: Color,
    val clickActionElementDefaultElevated: Color,
    val clickActionElementDefaultPressed: Color,
)

/**
 * Three Dp values: tab icon size, container stroke thickness and shadow blur.
 */
data class BaseGattCallback(val tabIconSize: Dp, val containerStrokeThickness: Dp, val shadowBlur: Dp)

/**
 * Its three fields are TextStyle values, one for each container state its names give: focused,
 * active and default.
 */
data class DeviceInfoListener(
    val containerStrokeWidthFocused: TextStyle,
    val containerStrokeWidthActive: TextStyle,
    val containerStrokeWidthDefault: TextStyle,
)
