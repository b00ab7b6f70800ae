package com.philips.filament.components.dualcontainer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.ralvitia.DlsCardColorTokens
import app.ralvitia.DlsCardSizeTokens
import ralvitia.DlsRalviTia
import app.ralvitia.DlsCardTypographyTokens
import app.ralvitia.DlsCardVariantSizeTokens
import app.ralvitia.DlsCardVariantTypographyTokens
import app.ralvitia.DlsListCardSizeTokens

// Falls back to the default tokens below when nothing is provided
val LocalRalviTia = staticCompositionLocalOf { ralviTia }
/**
 * Fallback for LocalRalviTia. The default and filled containers share DlsCardVariantSizeTokens,
 * while the list container also has spaceBetween and buttonSize. PaddingValues with one Dp puts
 * the same padding on all four sides. Each of the three variants has its own typography set, all
 * TextStyle.Default here. Because the local is static, providing new tokens recomposes everything
 * under the provider, not just the readers.
 */
private val ralviTia = DlsRalviTia(
    colors = DlsCardColorTokens(
        defaultContainer = Color.e(),
        filledContainer = Color.e(),
        cardOutline = Color.e(),
        contentTitleColor = Color.e(),
        buttonColor = Color.e()
    ),
    size = DlsCardSizeTokens(
        defaultContainer = DlsCardVariantSizeTokens(
            contentPadding  = PaddingValues(Dp.b()),
            cornerRadius    = Dp.b(),
            strokeWidth     = Dp.b(),
        ),
        listContainerSize = DlsListCardSizeTokens(
            contentPadding  = PaddingValues(Dp.b()),
            cornerRadius    = Dp.b(),
            strokeWidth     = Dp.b(),
            spaceBetween    = Dp.b(),
            buttonSize      = Dp.b()
        ),
        filledContainer = DlsCardVariantSizeTokens(
            contentPadding  = PaddingValues(Dp.b()),
            cornerRadius    = Dp.b(),
            strokeWidth     = Dp.b(),
        ),
        buttonCornerRadius  = Dp.b(),
        closeButtonSize     = Dp.b(),
    ),
    typography = DlsCardTypographyTokens(
        defaultCardTypographyTokens = DlsCardVariantTypographyTokens(
            titleStyle      = TextStyle.Default,
            subTitleStyle   = TextStyle.Default,
            horizontalButtonStyle = TextStyle.Default,
            verticalButtonStyle  = TextStyle.Default
        ),
        listContainerCardTypographyTokens = DlsCardVariantTypographyTokens(
            titleStyle      = TextStyle.Default,
            subTitleStyle   = TextStyle.Default,
            horizontalButtonStyle = TextStyle.Default,
            verticalButtonStyle  = TextStyle.Default
        ),
        filledContainerCardTypographyTokens = DlsCardVariantTypographyTokens(
        titleStyle      = TextStyle.Default,
        subTitleStyle   = TextStyle.Default,
        horizontalButtonStyle = TextStyle.Default,
        verticalButtonStyle  = TextStyle.Default
    ),
    )
    )
