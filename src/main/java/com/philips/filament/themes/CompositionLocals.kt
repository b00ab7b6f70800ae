package com.philips.filament.themes

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.theme.ColorBackgroundContainerDefaultTokens
import app.theme.ColorBorderContainerDefaultTokens
import app.theme.ColorContainerDefaultTokens
import app.theme.ColorDefaultTokens
import app.theme.ColorExceptionDefaultTokens
import app.theme.ColorInformDefaultTokens
import app.theme.ColorInputBorderContainerDefaultTokens
import app.theme.ColorLabelDefaultTokens
import app.theme.ColorOutlineDefaultTokens
import app.theme.ColorPrimaryDefaultTokens
import app.theme.ColorSignalElementStateTokens
import app.theme.ColorSignalElementTokens
import app.theme.ColorSignalStatusTokens
import app.theme.ColorSignalTokens
import app.theme.ColorStateBackgroundContainerDefaultTokens
import app.theme.ColorSupportBackgroundContainerDefaultTokens
import app.theme.ColorSurfaceDefaultTokens
import app.theme.ColorTextExpressiveTokens
import app.theme.ColorTokens
import app.theme.ColorTrackExceptionDefaultTokens
import app.theme.ShadowVariants
import app.theme.Shadows
import com.philips.filament.themes.color.DlsThemeColor
import app.spacing.SizeTokens
import app.spacing.SpacingScale
import theme.AppTypography

/**
 * Static locals do not track individual reads. Providing a different value recomposes the whole
 * subtree under the provider, which suits theme values that rarely change. With no provider, every
 * read gets the same private default built once in this file.
 */
public val LocalColorTokens: ProvidableCompositionLocal<ColorTokens> = staticCompositionLocalOf { colorTokens }

/**
 * The defaults are reached through lambdas because sizeTokens, colorTokens and typography are
 * declared further down. The lambda runs only on an unprovided read, after this file's properties
 * have been initialized in order.
 */
public val LocalSizeTokens: ProvidableCompositionLocal<SizeTokens> = staticCompositionLocalOf { sizeTokens }

/**
 * Same fallback rule as the two locals above: an unprovided read returns the single shared
 * typography instance.
 */
public val LocalTypography: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { typography }

/**
 * Most arguments here are positional, and many neighbouring ones share the Color type. Reordering
 * them still compiles but silently swaps their roles, so check each constructor's parameter order
 * before editing. Named arguments can be reordered freely. DlsThemeColor.Blue is the first
 * positional argument of ColorTokens. placementBorderSelected is the one Float in this tree rather
 * than a Color.
 */
private val colorTokens: ColorTokens =
    ColorTokens(
        DlsThemeColor.Blue,
        ColorDefaultTokens(
            availableFunctionalColors = Color.e(),
            systemStatePrimary = ColorPrimaryDefaultTokens(Color.e(), Color.e(), Color.e()),
            systemStateSecondary = ColorPrimaryDefaultTokens(Color.e(), Color.e(), Color.e()),
            container =
                ColorContainerDefaultTokens(
                    backgroundContainer =
                        ColorBackgroundContainerDefaultTokens(
                            ColorStateBackgroundContainerDefaultTokens(Color.e(), Color.e(), Color.e()),
                            ColorStateBackgroundContainerDefaultTokens(Color.e(), Color.e(), Color.e()),
                            Color.e(),
                            ColorSupportBackgroundContainerDefaultTokens(Color.e(), Color.e(), Color.e()),
                            ColorSupportBackgroundContainerDefaultTokens(Color.e(), Color.e(), Color.e()),
                            ColorStateBackgroundContainerDefaultTokens(Color.e(), Color.e(), Color.e()),
                            ColorSupportBackgroundContainerDefaultTokens(Color.e(), Color.e(), Color.e()),
                        ),
                    borderSecondary =
                        ColorBorderContainerDefaultTokens(
                            Color.e(),
                            ColorInputBorderContainerDefaultTokens(Color.e(), Color.e(), Color.e()),
                            Color.e(),
                            Color.e(),
                            Color.e(),
                            Color.e(),
                        ),
                ),
            outline =
                ColorOutlineDefaultTokens(
                    outlineMain = Color.e(),
                    outlineVariant = Color.e(),
                ),
            surface =
                ColorSurfaceDefaultTokens(
                    Color.e(),
                    Color.e(),
                    Color.e(),
                    Color.e(),
                    Color.e(),
                    Color.e(),
                    Color.e(),
                    Color.e(),
                    Color.e(),
                    Color.e(),
                    Color.e(),
                    Color.e(),
                ),
            typographyColor =
                ColorLabelDefaultTokens(
                    labelActive = Color.e(),
                    labelDisabled = Color.e(),
                    labelHover = Color.e(),
                    labelElevated = Color.e(),
                    labelPressed = Color.e(),
                    labelWhiteActive = Color.e(),
                    labelWhiteExpressive =
                        ColorTextExpressiveTokens(
                            labelExpressiveActive = Color.e(),
                            labelExpressiveHover = Color.e(),
                            labelExpressiveDefault = Color.e(),
                        ),
                    labelWhiteStatic = Color.e(),
                ),
            inform =
                ColorInformDefaultTokens(
                    placementBackgroundSystem = Color.e(),
                    placementBackgroundInform = Color.e(),
                    placementBorderSystem = Color.e(),
                ),
            exception =
                ColorExceptionDefaultTokens(
                    exceptionElementDefaultSelectedActive = Color.e(),
                    exceptionTrackCheckbox =
                        ColorTrackExceptionDefaultTokens(
                            exceptionTrackGeneric = Color.e(),
                        ),
                ),
            placementBorderSelected = 0.32f,
            signal =
                ColorSignalTokens(
                    signalStatus =
                        ColorSignalStatusTokens(
                            signalStatusGeneric = Color.e(),
                            signalStatusDisabled = Color.e(),
                            signalStatusLoggedIn = Color.e(),
                            signalStatusContextual = Color.e(),
                            signalStatusPreview = Color.e(),
                            signalStatusPlaceholder = Color.e(),
                        ),
                    signalStatusElementB =
                        ColorSignalStatusTokens(
                            signalStatusGeneric = Color.e(),
                            signalStatusDisabled = Color.e(),
                            signalStatusLoggedIn = Color.e(),
                            signalStatusContextual = Color.e(),
                            signalStatusPreview = Color.e(),
                            signalStatusPlaceholder = Color.e(),
                        ),
                    signalStatusC =
                        ColorSignalStatusTokens(
                            signalStatusGeneric = Color.e(),
                            signalStatusDisabled = Color.e(),
                            signalStatusLoggedIn = Color.e(),
                            signalStatusContextual = Color.e(),
                            signalStatusPreview = Color.e(),
                            signalStatusPlaceholder = Color.e(),
                        ),
                    signalElement =
                        ColorSignalElementTokens(
                            signalElement =
                                ColorSignalElementStateTokens(
                                    signalElementDefaultActive = Color.e(),
                                    signalElementDefaultDisabled = Color.e(),
                                    signalElementDefaultBrandTer = Color.e(),
                                ),
                            signalElementB =
                                ColorSignalElementStateTokens(
                                    signalElementDefaultActive = Color.e(),
                                    signalElementDefaultDisabled = Color.e(),
                                    signalElementDefaultBrandTer = Color.e(),
                                ),
                            signalElementC =
                                ColorSignalElementStateTokens(
                                    signalElementDefaultActive = Color.e(),
                                    signalElementDefaultDisabled = Color.e(),
                                    signalElementDefaultBrandTer = Color.e(),
                                ),
                            signalElementD =
                                ColorSignalElementStateTokens(
                                    signalElementDefaultActive = Color.e(),
                                    signalElementDefaultDisabled = Color.e(),
                                    signalElementDefaultBrandTer = Color.e(),
                                ),
                            signalElementE =
                                ColorSignalElementStateTokens(
                                    signalElementDefaultActive = Color.e(),
                                    signalElementDefaultDisabled = Color.e(),
                                    signalElementDefaultBrandTer = Color.e(),
                                ),
                        ),
                ),
            shadows =
                Shadows(
                    shadowSurface =
                        ShadowVariants(
                            variant3 = Color.e(),
                            variant6 = Color.e(),
                        ),
                    shadowElevated =
                        ShadowVariants(
                            variant3 = Color.e(),
                            variant6 = Color.e(),
                        ),
                    shadowBorder = Color.e(),
                ),
        ),
    )

/**
 * Provides the default size tokens.
 */
private val sizeTokens: SizeTokens =
    SizeTokens(
        spacingScale = SpacingScale(1.0),
    )

/**
 * Built eagerly with the other defaults in this file and shared by every read of LocalTypography
 * that has no provider above it.
 */
private val typography: AppTypography = AppTypography(1.0)
