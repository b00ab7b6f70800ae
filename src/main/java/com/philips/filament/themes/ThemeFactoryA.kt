/*
 * Builds top navigation tokens for createTabTheme. It makes a ClickAction colour set, a
 * BaseGattCallback size set and a DeviceInfoListener text-style set, then passes them positionally
 * to TopNavigationTokens.
 */
package com.philips.filament.themes

import app.spacing.SizeTokens
import app.theme.ColorTokens
import theme.AppTypography
import navigationtokens.BaseGattCallback
import navigationtokens.ClickAction
import navigationtokens.DeviceInfoListener
import navigationtokens.TopNavigationTokens

object TopNavigationThemeFactory {
fun createTabTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): TopNavigationTokens {
    val defaultColors = colorTokens.default
    // Disabled reads `none`, and each of the other four states reads its own colour token.
    val colors = ClickAction(
        clickActionElementDefaultActive = defaultColors.container.background.main,
        clickActionElementDefaultDisabled = defaultColors.none,
        clickActionElementDefaultHover = defaultColors.text.primary,
        clickActionElementDefaultElevated = defaultColors.text.expressive.default,
        clickActionElementDefaultPressed = defaultColors.primaryOn.default
    )
    val size = BaseGattCallback(
        tabIconSize = sizeTokens.spacing.xxs,
        containerStrokeThickness = sizeTokens.dimension.lg,
        shadowBlur = sizeTokens.radius.md
    )

    // Each containerStrokeWidth field receives a text style from the typography tokens, one each
    // for focused, active and default.
    val typography = DeviceInfoListener(
        containerStrokeWidthFocused = typographyTokens.headlineSmall,
        containerStrokeWidthActive = typographyTokens.displayMedium,
        containerStrokeWidthDefault = typographyTokens.labelLarge
    )

    return TopNavigationTokens(colors, size, typography)
}
}
