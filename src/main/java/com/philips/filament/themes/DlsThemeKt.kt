package com.philips.filament.themes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.philips.filament.components.aboutpage.localAboutPageTokens
import com.philips.filament.components.alertdialog.localAlertDialogTokens
import com.philips.filament.components.avatar.localAvatarTokens
import com.philips.filament.components.badge.localBadgeTokens
import com.philips.filament.components.bottomtabbar.localBottomTabBarTokens
import com.philips.filament.components.button.localButtonTokens
import com.philips.filament.components.carousel.localCarouselTokens
import com.philips.filament.components.checkbox.localCheckboxTokens
import com.philips.filament.components.coloredgradient.localColoredGradientTokens
import com.philips.filament.components.digittextfield.localDigitTextFieldTokens
import com.philips.filament.components.divider.localDividerTokens
import com.philips.filament.components.dropdown.localDropdownTokens
import com.philips.filament.components.dualcontainer.localRalviTia
import com.philips.filament.components.link.localLinkTokens
import com.philips.filament.components.list.localListTokens
import com.philips.filament.components.menu.localMenuTokens
import com.philips.filament.components.notification.localNotificationTokens
import com.philips.filament.components.pageindicator.localDotNavigationTokens
import com.philips.filament.components.progressbar.localProgressBarTokens
import com.philips.filament.components.radiobutton.localRadioButtonTokens
import com.philips.filament.components.ratings.localRatingsTokens
import com.philips.filament.components.scaffold.localScaffoldTokens
import com.philips.filament.components.searchfield.localSearchFieldTokens
import com.philips.filament.components.slider.localSliderTokens
import com.philips.filament.components.splashscreen.localSplashScreenTokens
import com.philips.filament.components.stepper.localStepperTokens
import com.philips.filament.components.tabbar.localTabBarTokens
import com.philips.filament.components.tag.localTagTokens
import com.philips.filament.components.textbubble.localTextBubbleTokens
import com.philips.filament.components.textfield.localTextFieldTokens
import com.philips.filament.components.togglebutton.localNewButtonTokens
import com.philips.filament.components.toggleswitch.localToggleSwitchTokens
import com.philips.filament.components.topnavigation.localTopNavigationTokens
import com.philips.filament.font.appFontFamily
import com.philips.filament.font.localFontFamily
import com.philips.filament.themes.color.DlsThemeColor
import com.philips.filament.themes.color.ThemeVariant
import app.spacing.SizeTokens
import app.spacing.SpacingScale
import app.theme.ColorTokens
import app.theme.ThemeFactory
import theme.AppTypography

/**
 * Only the small and medium slots are rounded (4dp). Extra-small, large and extra-large stay
 * square, so Material3 components that read those slots get sharp corners.
 */
private val defaultShapes = Shapes(
    extraSmall = RoundedCornerShape(0.dp),
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp),
    extraLarge = RoundedCornerShape(0.dp)
)
/**
 * Supplies every design-system value to content through composition locals, then applies
 * MaterialTheme. By default the base colour is blue, the light or dark variant follows the system
 * setting, and sizes and typography use a scale of 1.0.
 */
@Composable
fun DlsTheme(
    baseColor: DlsThemeColor = DlsThemeColor.Blue,
    themeVariant: ThemeVariant = if (isSystemInDarkTheme()) ThemeVariant.Dark else ThemeVariant.Light,
    sizeTokens: SizeTokens = SizeTokens(SpacingScale(1.0)),
    fontFamily: FontFamily = appFontFamily,
    typography: AppTypography = AppTypography(1.0),
    content: @Composable () -> Unit
) {
    // Built once per composition of this function. The same instance is provided as
    // localColorTokens and passed to every component factory, so the components and the global
    // colour local always agree.
    val colorTokens = ThemeFactory.createTheme(baseColor, themeVariant)
    // LocalTextStyle is set so that text without an explicit style still uses the chosen font
    // family at normal weight and style. The component array is spread into the vararg, so its
    // values are provided in this same call.
    CompositionLocalProvider(
        localColorTokens provides colorTokens,
        localSizeTokens provides sizeTokens,
        localTypography provides typography,
        localFontFamily provides fontFamily,
        LocalTextStyle provides TextStyle(
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontFamily = fontFamily,
        ),
        *createComponentTokenLocals(colorTokens, sizeTokens, typography)

    ) {
        // This sits inside the provider, so content sees both the custom locals and Material's.
        // colorScheme re-reads the scheme already in effect, so no new one is set here.
        // Typography() is Material's default set, and the app's own text styles come from
        // localTypography instead.
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme,
            typography = Typography(),
            shapes = defaultShapes
        ) {
            // This is the innermost provider, so it overrides any ripple theme set by
            // MaterialTheme for everything in content.
            CompositionLocalProvider(LocalRippleTheme provides NoRippleTheme) {
                content()
            }
        }
    }
}

/**
 * Builds one provided value per component local. Every factory gets the same colour, size and
 * typography inputs, but some factories take only a subset and the splash screen value takes none.
 */
private fun createComponentTokenLocals(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): Array<ProvidedValue<*>> {
    return arrayOf(
        localAboutPageTokens provides ColorTypographyTokensFactory.createTokens(colorTokens,sizeTokens,typographyTokens),
        localAlertDialogTokens provides ColorSizeTokensFactory.createTokens(colorTokens,sizeTokens),
        localAlertDialogTokens provides ColorSizeTokensFactory.createTokens(colorTokens,sizeTokens),
        localAvatarTokens provides CompactThemeFactory.createCompactTheme(colorTokens,sizeTokens,typographyTokens),
        localBadgeTokens provides InputThemeFactory.createInputTheme(colorTokens,sizeTokens,typographyTokens),
        localBottomTabBarTokens provides ButtonThemeFactory.createButtonTheme(colorTokens,sizeTokens,typographyTokens),
        localButtonTokens provides ButtonTokensFactory.createButtonTheme(colorTokens,sizeTokens,typographyTokens),
        localNewButtonTokens provides NewButtonThemeFactory.createNewButtonTheme(colorTokens,sizeTokens,typographyTokens),
        localRalviTia provides DualContainerCardThemeFactory.createCardTheme(colorTokens,sizeTokens,typographyTokens),
        localCarouselTokens provides IconThemeFactory.createIconTheme(sizeTokens),
        localCheckboxTokens provides CheckboxThemeFactory.createCheckboxTheme(colorTokens,sizeTokens,typographyTokens),
        localTagTokens provides TagThemeFactory.createTagTheme(colorTokens,sizeTokens,typographyTokens),
        localTextBubbleTokens provides ListThemeFactory.createListTheme(colorTokens,sizeTokens,typographyTokens),
        localColoredGradientTokens provides SwitchThemeFactory.createSwitchTheme(sizeTokens),
        localDigitTextFieldTokens provides ToggleThemeFactory.createToggleTheme(colorTokens,sizeTokens,typographyTokens),
        localDividerTokens provides SliderThemeFactory.createSliderTheme(colorTokens,sizeTokens),
        localDotNavigationTokens provides DotNavigationThemeFactory.createDotNavigationTheme(colorTokens,sizeTokens,typographyTokens),
        localDropdownTokens provides TextFieldThemeFactory.createTextFieldTheme(colorTokens,sizeTokens,typographyTokens),
        localLinkTokens provides RadioThemeFactory.createRadioTheme(colorTokens,sizeTokens,typographyTokens),
        localListTokens provides ChipThemeFactory.createChipTheme(colorTokens,sizeTokens,typographyTokens),
        localMenuTokens provides MenuThemeFactory.createMenuTheme(colorTokens,sizeTokens,typographyTokens),
        localProgressBarTokens provides ProgressBarThemeFactory.createProgressBarTheme(colorTokens,sizeTokens),
        localRadioButtonTokens provides RadioButtonThemeFactory.createRadioButtonTheme(colorTokens,sizeTokens,typographyTokens),
        localRatingsTokens provides RatingsThemeFactory.createRatingsTheme(colorTokens,sizeTokens),
        localScaffoldTokens provides ScaffoldThemeFactory.createScaffoldTheme(colorTokens,sizeTokens),
        localSearchFieldTokens provides SearchFieldThemeFactory.createSearchFieldTheme(colorTokens,sizeTokens,typographyTokens),
        localSliderTokens provides ComponentTokensFactory.createTokens(colorTokens,sizeTokens,typographyTokens),
        localStepperTokens provides SizeTypographyTokensFactory.createTokens(colorTokens,sizeTokens,typographyTokens),
        localSplashScreenTokens provides DlsAnimations.createDefaultSpec(),
        localTabBarTokens provides FullTokensFactory.createTokens(colorTokens,sizeTokens,typographyTokens),
        localTextFieldTokens provides DialogThemeFactory.createDialogTheme(colorTokens,sizeTokens,typographyTokens),
        localToggleSwitchTokens provides CardThemeFactory.createCardTheme(colorTokens,sizeTokens),
        localTopNavigationTokens provides TopNavigationThemeFactory.createTabTheme(colorTokens,sizeTokens,typographyTokens),
        localNotificationTokens provides NotificationThemeFactory.createNotificationTheme(colorTokens,sizeTokens,typographyTokens),
    )
}
