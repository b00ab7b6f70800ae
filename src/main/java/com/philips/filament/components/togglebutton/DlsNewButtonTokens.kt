package com.philips.filament.components.togglebutton

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import dimens.ComposeDimens
import button.tokens.DlsNewButtonBackgroundColorTokens
import button.tokens.DlsNewButtonBorderColorTokens
import button.tokens.DlsNewButtonColorTokens
import button.tokens.DlsNewButtonColorVariantsTokens
import button.tokens.DlsNewButtonLabelColorTokens
import button.tokens.DlsNewButtonSizeTokens
import button.tokens.DlsNewButtonTokens
import button.tokens.DlsNewButtonTypographyTokens
import app.spacing.SizeTokenGroups

/**
 * CompositionLocal that provides access to DLS NewButton design tokens throughout the composition tree.
 *
 * The tokens are read without requiring explicit parameter passing and cover sizing,
 * colors and typography.
 */
internal val LocalNewButtonTokens = staticCompositionLocalOf { newButtonTokens }

/**
 * Default implementation of [DlsNewButtonTokens].
 *
 * Contains the design tokens for DLS NewButton components, including:
 * - Size tokens for button dimensions, padding, icon sizes, and spacing
 * - Typography tokens
 * - Color tokens for background, border, label and loading spinner
 */
internal val newButtonTokens: DlsNewButtonTokens =
    DlsNewButtonTokens(
        size =
            DlsNewButtonSizeTokens(
                height = ComposeDimens.defaultDimension(),
                paddingLeft = ComposeDimens.defaultDimension(),
                border = ComposeDimens.defaultDimension(),
                hSpacing = ComposeDimens.defaultDimension(),
                focusBorder = ComposeDimens.defaultDimension(),
                focusRadius = ComposeDimens.defaultDimension(),
                paddingRight = ComposeDimens.defaultDimension(),
                radius = ComposeDimens.defaultDimension()
            ),
        typography =
            DlsNewButtonTypographyTokens(
                text = TextStyle.Default,
                icon = SizeTokenGroups.ButtonWeightToken,
            ),
        color =
            DlsNewButtonColorTokens(
                background =
                    DlsNewButtonBackgroundColorTokens(
                        primary =
                            DlsNewButtonColorVariantsTokens(
                                default = Color.Unspecified,
                                hover = Color.Unspecified,
                                active = Color.Unspecified,
                            ),
                        secondary =
                            DlsNewButtonColorVariantsTokens(
                                default = Color.Unspecified,
                                hover = Color.Unspecified,
                                active = Color.Unspecified,
                            ),
                        outline =
                            DlsNewButtonColorVariantsTokens(
                                default = Color.Unspecified,
                                hover = Color.Unspecified,
                                active = Color.Unspecified,
                            ),
                        quiet =
                            DlsNewButtonColorVariantsTokens(
                                default = Color.Unspecified,
                                hover = Color.Unspecified,
                                active = Color.Unspecified,
                            )
                    ),
                border =
                    DlsNewButtonBorderColorTokens(
                        primary =
                            DlsNewButtonColorVariantsTokens(
                                default = Color.Unspecified,
                                hover = Color.Unspecified,
                                active = Color.Unspecified,
                            ),
                        outline =
                            DlsNewButtonColorVariantsTokens(
                                default = Color.Unspecified,
                                hover = Color.Unspecified,
                                active = Color.Unspecified,
                            ),
                        quiet =
                            DlsNewButtonColorVariantsTokens(
                                default = Color.Unspecified,
                                hover = Color.Unspecified,
                                active = Color.Unspecified,
                            ),
                        quietOutline = Color.Unspecified,
                    ),
                label =
                    DlsNewButtonLabelColorTokens(
                        primary =
                            DlsNewButtonColorVariantsTokens(
                                default = Color.Unspecified,
                                hover = Color.Unspecified,
                                active = Color.Unspecified,
                            ),
                        secondary =
                            DlsNewButtonColorVariantsTokens(
                                default = Color.Unspecified,
                                hover = Color.Unspecified,
                                active = Color.Unspecified,
                            ),
                        quiet =
                            DlsNewButtonColorVariantsTokens(
                                default = Color.Unspecified,
                                hover = Color.Unspecified,
                                active = Color.Unspecified,
                            ),
                    ),
                button = Color.Unspecified
            )
    )
