package com.philips.filament.components.dualcontainer

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.ralvitia.DlsCardColorTokens
import app.ralvitia.DlsCardSizeTokens
import app.ralvitia.DlsRalviTia
import app.ralvitia.DlsCardTypographyTokens
import app.ralvitia.DlsCardVariantSizeTokens
import app.ralvitia.DlsCardVariantTypographyTokens
import app.ralvitia.DlsListCardSizeTokens

// Falls back to the default tokens below when nothing is provided
internal val LocalRalviTia = staticCompositionLocalOf { ralviTia }
/**
 * Fallback for LocalRalviTia. The default and filled containers share DlsCardVariantSizeTokens,
 * while the list container also has budgeSize and imageSize. PaddingValues with one Dp puts
 * the same padding on all four sides. Each of the three variants has its own typography set, all
 * TextStyle.Default here. Because the local is static, providing new tokens recomposes everything
 * under the provider, not just the readers.
 */
private val ralviTia = DlsRalviTia(
    color = DlsCardColorTokens(
        background = Color.Unspecified,
        supportingText = Color.Unspecified,
        border = Color.Unspecified,
        headline = Color.Unspecified,
        chevron = Color.Unspecified
    ),
    size = DlsCardSizeTokens(
        horizontalCard = DlsCardVariantSizeTokens(
            padding  = PaddingValues(Dp.Hairline),
            contentSpacing    = Dp.Unspecified,
            textSpacing     = Dp.Unspecified,
        ),
        listCard = DlsListCardSizeTokens(
            padding  = PaddingValues(Dp.Hairline),
            contentSpacing    = Dp.Unspecified,
            textSpacing     = Dp.Unspecified,
            budgeSize    = Dp.Unspecified,
            imageSize      = Dp.Unspecified
        ),
        verticalCard = DlsCardVariantSizeTokens(
            padding  = PaddingValues(Dp.Hairline),
            contentSpacing    = Dp.Unspecified,
            textSpacing     = Dp.Unspecified,
        ),
        cornerRadius  = Dp.Unspecified,
        borderWidth     = Dp.Unspecified,
    ),
    typography = DlsCardTypographyTokens(
        horizontalCard = DlsCardVariantTypographyTokens(
            headline      = TextStyle.Default,
            supportingText   = TextStyle.Default,
            body = TextStyle.Default,
            overline  = TextStyle.Default
        ),
        listCard = DlsCardVariantTypographyTokens(
            headline      = TextStyle.Default,
            supportingText   = TextStyle.Default,
            body = TextStyle.Default,
            overline  = TextStyle.Default
        ),
        verticalCard = DlsCardVariantTypographyTokens(
        headline      = TextStyle.Default,
        supportingText   = TextStyle.Default,
        body = TextStyle.Default,
        overline  = TextStyle.Default
    ),
    )
    )
