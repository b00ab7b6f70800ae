/*
 * Sets up the app's Compose theme. DlsTheme builds colour tokens from a base colour and a light or
 * dark variant. It then provides those colours, the size and typography tokens and the font family
 * as composition locals, along with one token set per component that createComponentTokenLocals
 * builds from the same three inputs. Inside that provider it wraps the content in a MaterialTheme
 * with fixed shapes, then overrides the ripple configuration in a further nested provider. Because
 * the providers are nested in this order, the content sees every custom local, Material's theme
 * values and the ripple override together.
 */
package com.philips.filament.themes

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.runtime.currentComposer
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
import com.philips.filament.components.aboutpage.getLocalAboutPageTokens
import com.philips.filament.components.alertdialog.getLocalAlertDialogTokens
import com.philips.filament.components.avatar.getLocalAvatarTokens
import com.philips.filament.components.badge.LocalBadgeTokens
import com.philips.filament.components.bottomtabbar.LocalBottomTabBarTokens
import com.philips.filament.components.button.LocalButtonTokens
import com.philips.filament.components.carousel.LocalCarouselTokens
import com.philips.filament.components.checkbox.LocalCheckboxTokens
import com.philips.filament.components.coloredgradient.LocalColoredGradientTokens
import com.philips.filament.components.digittextfield.LocalDigitTextFieldTokens
import com.philips.filament.components.divider.LocalDividerTokens
import com.philips.filament.components.dropdown.LocalDropdownTokens
import com.philips.filament.components.dualcontainer.LocalRalviTia
import com.philips.filament.components.link.LocalLinkTokens
import com.philips.filament.components.list.LocalListTokens
import com.philips.filament.components.menu.LocalMenuTokens
import com.philips.filament.components.notification.LocalNotificationTokens
import com.philips.filament.components.pageindicator.LocalPageIndicatorTokens
import com.philips.filament.components.progressbar.LocalProgressBarTokens
import com.philips.filament.components.radiobutton.LocalRadioButtonTokens
import com.philips.filament.components.ratings.LocalRatingsTokens
import com.philips.filament.components.scaffold.LocalScaffoldTokens
import com.philips.filament.components.searchfield.LocalSearchFieldTokens
import com.philips.filament.components.slider.LocalSliderTokens
import com.philips.filament.components.splashscreen.LocalSplashScreenTokens
import com.philips.filament.components.stepper.LocalStepperTokens
import com.philips.filament.components.tabbar.LocalTabBarTokens
import com.philips.filament.components.tag.LocalTagTokens
import com.philips.filament.components.textbubble.LocalTextBubbleTokens
import com.philips.filament.components.textfield.LocalTextFieldTokens
import com.philips.filament.components.togglebutton.LocalNewButtonTokens
import com.philips.filament.components.toggleswitch.LocalToggleSwitchTokens
import com.philips.filament.components.topnavigation.LocalTopNavigationTokens
import com.philips.filament.font.appFontFamily
import com.philips.filament.font.LocalFontFamily
import com.philips.filament.themes.color.DlsThemeColor
import com.philips.filament.themes.color.ThemeVariant
import app.spacing.SizeTokens
import app.spacing.SpacingScale
import app.theme.ColorTokens
import app.theme.ThemeFactory
import theme.AppTypography

/**
 * Small and medium shapes get 4dp rounded corners, and extra-small, large and extra-large get
 * square corners. Any Material component that reads its shape from MaterialTheme inside DlsTheme
 * picks up these values.
 */
private val defaultShapes = Shapes(
    extraSmall = RoundedCornerShape(0.dp),
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(0.dp),
    extraLarge = RoundedCornerShape(0.dp)
)
/**
 * By default the base colour is Blue, and the variant follows the system dark-mode setting read
 * during composition. The size and typography tokens default to a scale factor of 1.0. Callers can
 * replace any of these, and every component token set is rebuilt from whatever values are passed.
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
    // LocalColorTokens and passed to every component factory, so the components and the global
    // colour local always agree.
    val colorTokens = ThemeFactory.createTheme(baseColor, themeVariant)
    // The spread operator unpacks the array from createComponentTokenLocals into this vararg. The
    // component locals are therefore provided in the same scope as the colour, size, typography
    // and font locals, and all of them are visible to everything nested below. The default text
    // style sets only weight, style and font family, so size and colour stay unspecified unless a
    // component sets them.
    CompositionLocalProvider(
        LocalColorTokens provides colorTokens,
        LocalSizeTokens provides sizeTokens,
        LocalTypography provides typography,
        LocalFontFamily provides fontFamily,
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
        // LocalTypography instead.
        MaterialTheme(
            colorScheme = MaterialTheme.colorScheme,
            typography = Typography(),
            shapes = defaultShapes
        ) {
            // This provider sits inside MaterialTheme, so its ripple setting takes effect for the
            // content. The alpha is read from NoRippleTheme.INSTANCE by calling its rippleAlpha
            // with the current composer and 0. The ripple colour is left at RippleConfiguration's
            // default.
            CompositionLocalProvider(
                LocalRippleConfiguration provides RippleConfiguration(rippleAlpha = NoRippleTheme.INSTANCE.rippleAlpha(currentComposer, 0))
            ) {
                // Content runs innermost, so it reads the ripple override, the MaterialTheme
                // values and all the outer composition locals.
                content()
            }
        }
    }
}

/**
 * Pairs each component's composition local with a token set built from the theme inputs, and
 * returns the pairs as an array so DlsTheme can spread them into one provider. Which factory feeds
 * which local is set only by its entry in this list, and the names do not line up one to one. For
 * example, LocalSliderTokens is fed by ComponentTokensFactory and LocalStepperTokens by
 * SizeTypographyTokensFactory. To change a component's tokens, find its local here rather than
 * searching by factory name.
 */
private fun createComponentTokenLocals(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): Array<ProvidedValue<*>> {
    // Every factory call runs eagerly, in list order, each time the array is built, and before any
    // content composes. Not every factory takes all three inputs. The carousel factory takes only
    // colours, the switch factory only sizes, and the splash screen entry calls
    // DlsAnimations.createDefaultSpec() with no theme inputs at all. Three of the locals come from
    // getter functions rather than properties.
    return arrayOf(
        getLocalAboutPageTokens() provides ColorTypographyTokensFactory.createTokens(colorTokens,sizeTokens,typographyTokens),
        getLocalAlertDialogTokens() provides ColorSizeTokensFactory.createTokens(colorTokens,sizeTokens),
        getLocalAvatarTokens() provides CompactThemeFactory.createCompactTheme(colorTokens,sizeTokens,typographyTokens),
        LocalBadgeTokens provides InputThemeFactory.createInputTheme(colorTokens,sizeTokens,typographyTokens),
        LocalBottomTabBarTokens provides ButtonThemeFactory.createButtonTheme(colorTokens,sizeTokens,typographyTokens),
        LocalButtonTokens provides ButtonTokensFactory.createButtonTheme(colorTokens,sizeTokens,typographyTokens),
        LocalNewButtonTokens provides NewButtonThemeFactory.createNewButtonTheme(colorTokens,sizeTokens,typographyTokens),
        LocalRalviTia provides DualContainerCardThemeFactory.createCardTheme(colorTokens,sizeTokens,typographyTokens),
        LocalCarouselTokens provides CarouselThemeFactory.createCarouselTheme(colorTokens),
        LocalCheckboxTokens provides CheckboxThemeFactory.createCheckboxTheme(colorTokens,sizeTokens,typographyTokens),
        LocalTagTokens provides FilamentThemeFactory.createFilamentTheme(colorTokens,sizeTokens,typographyTokens),
        LocalTextBubbleTokens provides ListThemeFactory.createListTheme(colorTokens,sizeTokens,typographyTokens),
        LocalColoredGradientTokens provides SwitchThemeFactory.createSwitchTheme(sizeTokens),
        LocalDigitTextFieldTokens provides ToggleThemeFactory.createToggleTheme(colorTokens,sizeTokens,typographyTokens),
        LocalDividerTokens provides SliderThemeFactory.createSliderTheme(colorTokens,sizeTokens),
        LocalPageIndicatorTokens provides DotNavigationThemeFactory.createDotNavigationTheme(colorTokens,sizeTokens,typographyTokens),
        LocalDropdownTokens provides TextFieldThemeFactory.createTextFieldTheme(colorTokens,sizeTokens,typographyTokens),
        LocalLinkTokens provides RadioThemeFactory.createRadioTheme(colorTokens,sizeTokens,typographyTokens),
        LocalListTokens provides ChipThemeFactory.createChipTheme(colorTokens,sizeTokens,typographyTokens),
        LocalMenuTokens provides MenuThemeFactory.createMenuTheme(colorTokens,sizeTokens,typographyTokens),
        LocalProgressBarTokens provides ProgressBarThemeFactory.createProgressBarTheme(colorTokens,sizeTokens),
        LocalRadioButtonTokens provides RadioButtonThemeFactory.createRadioButtonTheme(colorTokens,sizeTokens,typographyTokens),
        LocalRatingsTokens provides RatingsThemeFactory.createRatingsTheme(colorTokens,sizeTokens),
        LocalScaffoldTokens provides ScaffoldThemeFactory.createScaffoldTheme(colorTokens,sizeTokens),
        LocalSearchFieldTokens provides SearchFieldThemeFactory.createSearchFieldTheme(colorTokens,sizeTokens,typographyTokens),
        LocalSliderTokens provides ComponentTokensFactory.createTokens(colorTokens,sizeTokens,typographyTokens),
        LocalStepperTokens provides SizeTypographyTokensFactory.createTokens(colorTokens,sizeTokens,typographyTokens),
        LocalSplashScreenTokens provides DlsAnimations.createDefaultSpec(),
        LocalTabBarTokens provides FullTokensFactory.createTokens(colorTokens,sizeTokens,typographyTokens),
        LocalTextFieldTokens provides DialogThemeFactory.createDialogTheme(colorTokens,sizeTokens,typographyTokens),
        LocalToggleSwitchTokens provides CardThemeFactory.createCardTheme(colorTokens,sizeTokens),
        LocalTopNavigationTokens provides TopNavigationThemeFactory.createTabTheme(colorTokens,sizeTokens,typographyTokens),
        LocalNotificationTokens provides NotificationThemeFactory.createNotificationTheme(colorTokens,sizeTokens,typographyTokens),
    )
}
