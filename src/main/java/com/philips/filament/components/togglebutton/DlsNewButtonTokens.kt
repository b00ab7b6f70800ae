package com.philips.filament.components.togglebutton

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import n1.ComposeDimens
import button.tokens.NewButtonBackgroundColorTokens
import button.tokens.NewButtonBorderColorTokens
import button.tokens.NewButtonColorTokens
import button.tokens.NewButtonColorVariantsTokens
import button.tokens.NewButtonLabelColorTokens
import button.tokens.NewButtonSizeTokens
import button.tokens.NewButtonTokens
import button.tokens.NewButtonTypographyTokens
import app.spacing.SizeTokenGroups

/**
 * CompositionLocal that provides access to DLS NewButton design tokens throughout the composition tree.
 *
 * The tokens are read without requiring explicit parameter passing and cover sizing,
 * colors and typography.
 */
internal val LocalNewButtonTokens = staticCompositionLocalOf { newButtonTokens }

/**
 * Default implementation of [NewButtonTokens].
 *
 * Contains the design tokens for DLS NewButton components, including:
 * - Size tokens for button dimensions, padding, icon sizes, and spacing
 * - Typography tokens
 * - Color tokens for background, border, label and loading spinner
 */
internal val newButtonTokens: NewButtonTokens =
    NewButtonTokens(
        sizes =
            NewButtonSizeTokens(
                containerHeight = ComposeDimens.b(),
                horizontalPadding = ComposeDimens.b(),
                verticalPadding = ComposeDimens.b(),
                leadingIconSize = ComposeDimens.b(),
                trailingIconSize = ComposeDimens.b(),
                loadingSpinnerSize = ComposeDimens.b(),
                iconToLabelSpacing = ComposeDimens.b(),
                rounded = ComposeDimens.b()
            ),
        typography =
            NewButtonTypographyTokens(
                labelTypography = TextStyle.Default,
                fontWeight = SizeTokenGroups.ButtonWeightToken,
            ),
        colors =
            NewButtonColorTokens(
                background =
                    NewButtonBackgroundColorTokens(
                        filled =
                            NewButtonColorVariantsTokens(
                                primary = Color.e(),
                                secondary = Color.e(),
                                tertiary = Color.e(),
                            ),
                        outlined =
                            NewButtonColorVariantsTokens(
                                primary = Color.e(),
                                secondary = Color.e(),
                                tertiary = Color.e(),
                            ),
                        tinted =
                            NewButtonColorVariantsTokens(
                                primary = Color.e(),
                                secondary = Color.e(),
                                tertiary = Color.e(),
                            ),
                        text =
                            NewButtonColorVariantsTokens(
                                primary = Color.e(),
                                secondary = Color.e(),
                                tertiary = Color.e(),
                            )
                    ),
                border =
                    NewButtonBorderColorTokens(
                        filled =
                            NewButtonColorVariantsTokens(
                                primary = Color.e(),
                                secondary = Color.e(),
                                tertiary = Color.e(),
                            ),
                        outlined =
                            NewButtonColorVariantsTokens(
                                primary = Color.e(),
                                secondary = Color.e(),
                                tertiary = Color.e(),
                            ),
                        tinted =
                            NewButtonColorVariantsTokens(
                                primary = Color.e(),
                                secondary = Color.e(),
                                tertiary = Color.e(),
                            ),
                        danger = Color.e(),
                    ),
                label =
                    NewButtonLabelColorTokens(
                        filled =
                            NewButtonColorVariantsTokens(
                                primary = Color.e(),
                                secondary = Color.e(),
                                tertiary = Color.e(),
                            ),
                        outlined =
                            NewButtonColorVariantsTokens(
                                primary = Color.e(),
                                secondary = Color.e(),
                                tertiary = Color.e(),
                            ),
                        text =
                            NewButtonColorVariantsTokens(
                                primary = Color.e(),
                                secondary = Color.e(),
                                tertiary = Color.e(),
                            ),
                    ),
                loadingSpinner = Color.e()
            )
    )
