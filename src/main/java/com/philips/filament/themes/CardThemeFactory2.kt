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

fun createCardTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography,
): DlsRalviTia {

    // One PaddingValues is shared by the info, interactive and clickable card sizes, so editing it
    // changes all three. Bottom uses dimension.xl while the other sides use md, which gives extra
    // space below the content.
    val paddingValues = PaddingValues(
        top = sizeTokens.dimension.md,
        end = sizeTokens.dimension.md,
        bottom = sizeTokens.dimension.xl,
        start = sizeTokens.dimension.md
    )

    // This is the only colour set handed to DlsRalviTia, so every card variant gets these
    // colours.
    val infoCardColors = colorTokens.defaultValue.let {
        DlsCardColorTokens(
            background = it.surface.default,
            border = it.container.border.base,
            titleColor = it.exception.default,
            descColor = it.text.default,
            infoIconColor = it.text.subtle
        )
    }

    val infoCardSizeStyle = sizeTokens.let { size ->
        DlsCardVariantSizeTokens(
            padding = paddingValues,
            spaceSmall = size.spacing.md,
            iconSize = size.elementSize.xs
        )
    }

    val clicableCardSizeStyle = sizeTokens.let { it ->
        DlsListCardSizeTokens(
            padding = paddingValues,
            spaceSmall = it.spacing.md,
            cardWidthSize = it.elementSize.sm,
            cardIconSize = it.componentSize.sm,
            navigationIconSize = it.componentSize.lg
        )
    }

    val cardSizeTokens = sizeTokens.let {
        // interactiveCardSizeStyle holds the same values as infoCardSizeStyle but is built
        // separately. Editing one does not change the other.
        DlsCardSizeTokens(
            infoCardSizeStyle = infoCardSizeStyle,
            interactiveCardSizeStyle = DlsCardVariantSizeTokens(
                padding = paddingValues,
                spaceSmall = sizeTokens.spacing.md,
                iconSize = sizeTokens.elementSize.xs
            ),
            clicableCardSizeStyle = clicableCardSizeStyle,
            dailogIconSize = it.radius.sm,
            tooltipArrowDefaultSize = it.borderWidth.xs
        )
    }

    val infoCardTypographyStyle = typographyTokens.let {
        DlsCardVariantTypographyTokens(
            cardTitle = it.labelSmall,
            cardDes = it.headlineLarge,
            cardContentDesc = it.labelLarge,
            cardButtonLabelTypo = it.labelExtraSmall
        )
    }

    // The three variants share cardTitle and cardButtonLabelTypo. They differ in cardDes
    // (headlineLarge, displaySmall, headlineMedium) and cardContentDesc.
    val cardTypographyTokens = DlsCardTypographyTokens(
        infoCardTypographyStyle = infoCardTypographyStyle,
        interactiveCardTypographyStyle = DlsCardVariantTypographyTokens(
            cardTitle = typographyTokens.labelSmall,
            cardDes = typographyTokens.displaySmall,
            cardContentDesc = typographyTokens.labelExtraSmall,
            cardButtonLabelTypo = typographyTokens.labelExtraSmall
        ),
        clicableCardTypographyStyle = DlsCardVariantTypographyTokens(
            cardTitle = typographyTokens.labelSmall,
            cardDes = typographyTokens.headlineMedium,
            cardContentDesc = typographyTokens.labelSmall,
            cardButtonLabelTypo = typographyTokens.labelExtraSmall
        )
    )

    return DlsRalviTia(
        colorTokens = infoCardColors,
        sizeTokens = cardSizeTokens,
        typography = cardTypographyTokens
    )
}
