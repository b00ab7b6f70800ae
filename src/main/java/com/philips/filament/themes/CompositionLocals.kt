/*
 * Holds the theme-wide default color, size and typography tokens, along with the static
 * composition locals that hand them to composables. Each local's factory returns a private
 * instance built once at file initialization, and readers of .current get that instance when no
 * CompositionLocalProvider above them supplies a value. The color default is a deep tree of
 * positional constructors whose only concrete entries are DlsThemeColor.Blue and the 0.32f
 * disabledOpacity; every other color is left as Color.Unspecified. The size and typography
 * defaults each take the single literal 1.0. Because all three locals are static, swapping a
 * provided value recomposes the whole subtree under that provider, not just the composables that
 * read it.
 */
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
 * Readers with no provider get colorTokens, where the brand color is DlsThemeColor.Blue. Every
 * nested color, from container backgrounds through signal states to shadows, is Color.Unspecified,
 * which Compose treats as no color set. A component that draws with one of these tokens, with no
 * provider and no fallback of its own, therefore receives an unspecified color rather than a
 * visible one. The factory lambda can name colorTokens before its declaration because it is not
 * invoked until the first unprovided read, by which time file initialization is complete.
 */
public val LocalColorTokens: ProvidableCompositionLocal<ColorTokens> = staticCompositionLocalOf { colorTokens }

/**
 * Falls back to sizeTokens, a SizeTokens wrapping a SpacingScale built with 1.0. Every composable
 * that reads LocalSizeTokens.current outside a provider sees the same instance, since it is
 * created once at file initialization rather than on each read.
 */
public val LocalSizeTokens: ProvidableCompositionLocal<SizeTokens> = staticCompositionLocalOf { sizeTokens }

/**
 * Falls back to typography, an AppTypography built with 1.0. Providing a different AppTypography
 * replaces what .current returns for all content below that provider, and because the local is
 * static, the whole subtree recomposes when that provided value changes.
 */
public val LocalTypography: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { typography }

/**
 * Most arguments here are positional, and many neighbouring ones share the Color type. Reordering
 * them still compiles but silently swaps their roles, so check each constructor's parameter order
 * before editing. DlsThemeColor.Blue is the first
 * positional argument of ColorTokens. disabledOpacity is the one Float in this tree rather
 * than a Color.
 */
private val colorTokens: ColorTokens =
    ColorTokens(
        DlsThemeColor.Blue,
        ColorDefaultTokens(
            Color.Unspecified,
            ColorPrimaryDefaultTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
            ColorPrimaryDefaultTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
            ColorContainerDefaultTokens(
                    ColorBackgroundContainerDefaultTokens(
                            ColorStateBackgroundContainerDefaultTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
                            ColorStateBackgroundContainerDefaultTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
                            Color.Unspecified,
                            ColorSupportBackgroundContainerDefaultTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
                            ColorSupportBackgroundContainerDefaultTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
                            ColorStateBackgroundContainerDefaultTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
                            ColorSupportBackgroundContainerDefaultTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
                        ),
                    ColorBorderContainerDefaultTokens(
                            Color.Unspecified,
                            ColorInputBorderContainerDefaultTokens(Color.Unspecified, Color.Unspecified, Color.Unspecified),
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                        ),
                ),
            ColorOutlineDefaultTokens(
                    Color.Unspecified,
                    Color.Unspecified,
                ),
            ColorSurfaceDefaultTokens(
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                ),
            ColorLabelDefaultTokens(
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                    ColorTextExpressiveTokens(
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                        ),
                    Color.Unspecified,
                ),
            ColorInformDefaultTokens(
                    Color.Unspecified,
                    Color.Unspecified,
                    Color.Unspecified,
                ),
            ColorExceptionDefaultTokens(
                    Color.Unspecified,
                    ColorTrackExceptionDefaultTokens(
                            Color.Unspecified,
                        ),
                ),
            0.32f,
            ColorSignalTokens(
                    ColorSignalStatusTokens(
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                        ),
                    ColorSignalStatusTokens(
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                        ),
                    ColorSignalStatusTokens(
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                            Color.Unspecified,
                        ),
                    ColorSignalElementTokens(
                            ColorSignalElementStateTokens(
                                    Color.Unspecified,
                                    Color.Unspecified,
                                    Color.Unspecified,
                                ),
                            ColorSignalElementStateTokens(
                                    Color.Unspecified,
                                    Color.Unspecified,
                                    Color.Unspecified,
                                ),
                            ColorSignalElementStateTokens(
                                    Color.Unspecified,
                                    Color.Unspecified,
                                    Color.Unspecified,
                                ),
                            ColorSignalElementStateTokens(
                                    Color.Unspecified,
                                    Color.Unspecified,
                                    Color.Unspecified,
                                ),
                            ColorSignalElementStateTokens(
                                    Color.Unspecified,
                                    Color.Unspecified,
                                    Color.Unspecified,
                                ),
                        ),
                ),
            Shadows(
                    ShadowVariants(
                            Color.Unspecified,
                            Color.Unspecified,
                        ),
                    ShadowVariants(
                            Color.Unspecified,
                            Color.Unspecified,
                        ),
                    Color.Unspecified,
                ),
        ),
    )

/**
 * Provides the default size tokens.
 */
private val sizeTokens: SizeTokens =
    SizeTokens(
        SpacingScale(1.0),
    )

/**
 * Built with the same literal 1.0 as the SpacingScale inside sizeTokens, but the two are separate
 * literals, so editing one default leaves the other unchanged. The instance is fixed at file
 * initialization and shared by every reader that falls back to LocalTypography's default.
 */
private val typography: AppTypography = AppTypography(1.0)
