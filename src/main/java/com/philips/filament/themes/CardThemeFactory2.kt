/*
 * Builds the card token bundle from the app's colour, size and typography tokens. One
 * PaddingValues value is built first and shared by the horizontal, vertical and list card size
 * sets. A single colour set covers every card kind, while typography is chosen per variant. The
 * three parts are then combined into one DlsRalviTia value, and each call builds new objects.
 */
package com.philips.filament.themes

import androidx.compose.foundation.layout.PaddingValues
import app.ralvitia.DlsCardColorTokens
import app.ralvitia.DlsCardSizeTokens
import app.ralvitia.DlsRalviTia
import app.ralvitia.DlsCardTypographyTokens
import app.ralvitia.DlsCardVariantSizeTokens
import app.ralvitia.DlsCardVariantTypographyTokens
import app.ralvitia.DlsListCardSizeTokens
import app.spacing.SizeTokens
import app.theme.ColorTokens
import theme.AppTypography

object DualContainerCardThemeFactory {
internal fun createCardTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography,
): DlsRalviTia {

    // The bottom inset reads dimension.xl while the other three sides read dimension.md, so
    // content gets more room below than around it. All three size sets take this same value, so a
    // change here moves every card variant.
    val paddingValues = PaddingValues(
        top = sizeTokens.dimension.md,
        end = sizeTokens.dimension.md,
        bottom = sizeTokens.dimension.xl,
        start = sizeTokens.dimension.md
    )

    // This is the only colour set handed to DlsRalviTia, so every card variant gets these
    // colours.
    val infoCardColors = colorTokens.default.let {
        DlsCardColorTokens(
            background = it.surface.main,
            border = it.container.border.secondary,
            headline = it.text.primary,
            supportingText = it.text.primary,
            chevron = it.text.secondary
        )
    }

    // Horizontal cards use this set. Vertical cards get a separately built set with the same token
    // reads, so editing one does not change the other.
    val infoCardSizeStyle = sizeTokens.let { size ->
        DlsCardVariantSizeTokens(
            padding = paddingValues,
            contentSpacing = size.spacing.md,
            textSpacing = size.elementSize.xs
        )
    }

    // The list card set adds badge and image sizes and uses elementSize.sm for text spacing, where
    // the other two variants use xs.
    val clicableCardSizeStyle = sizeTokens.let { it ->
        DlsListCardSizeTokens(
            padding = paddingValues,
            contentSpacing = it.spacing.md,
            textSpacing = it.elementSize.sm,
            budgeSize = it.componentSize.sm,
            imageSize = it.componentSize.lg
        )
    }

    // Corner radius and border width sit at this outer level, so all three variants share them.
    val cardSizeTokens = sizeTokens.let {
        DlsCardSizeTokens(
            horizontalCard = infoCardSizeStyle,
            verticalCard = DlsCardVariantSizeTokens(
                padding = paddingValues,
                contentSpacing = sizeTokens.spacing.md,
                textSpacing = sizeTokens.elementSize.xs
            ),
            listCard = clicableCardSizeStyle,
            cornerRadius = it.radius.sm,
            borderWidth = it.borderWidth.xs
        )
    }

    val infoCardTypographyStyle = typographyTokens.let {
        DlsCardVariantTypographyTokens(
            headline = it.labelSmall,
            supportingText = it.headlineLarge,
            body = it.labelLarge,
            overline = it.labelExtraSmall
        )
    }

    // The three variants share headline and overline. They differ in supportingText
    // (headlineLarge, displaySmall, headlineMedium) and body.
    val cardTypographyTokens = DlsCardTypographyTokens(
        horizontalCard = infoCardTypographyStyle,
        verticalCard = DlsCardVariantTypographyTokens(
            headline = typographyTokens.labelSmall,
            supportingText = typographyTokens.displaySmall,
            body = typographyTokens.labelExtraSmall,
            overline = typographyTokens.labelExtraSmall
        ),
        listCard = DlsCardVariantTypographyTokens(
            headline = typographyTokens.labelSmall,
            supportingText = typographyTokens.headlineMedium,
            body = typographyTokens.labelSmall,
            overline = typographyTokens.labelExtraSmall
        )
    )

    return DlsRalviTia(
        color = infoCardColors,
        size = cardSizeTokens,
        typography = cardTypographyTokens
    )
}
}
