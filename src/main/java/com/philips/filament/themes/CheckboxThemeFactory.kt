/*
 * Converts colour, size and typography tokens into checkbox tokens. Two private helpers build the
 * per-state colour sets for the unchecked box and for the checked or indeterminate box, both from
 * colorTokens.default. createCheckboxTheme combines them with the label colour, focus outline,
 * sizes and a caption text style. The helpers hold no state, so calls may happen in any order and
 * each one builds new token objects.
 */
package com.philips.filament.themes

import app.spacing.SizeTokenGroups
import app.spacing.SizeTokens
import app.theme.ColorTokens
import com.philips.filament.components.checkbox.DlsCheckboxCheckColorTokens
import com.philips.filament.components.checkbox.DlsCheckboxCheckStateColorTokens
import com.philips.filament.components.checkbox.DlsCheckboxColorTokens
import com.philips.filament.components.checkbox.DlsCheckboxGroupingSizeTokens
import com.philips.filament.components.checkbox.DlsCheckboxIconTokens
import com.philips.filament.components.checkbox.DlsCheckboxLabelColorTokens
import com.philips.filament.components.checkbox.DlsCheckboxOutlineSizeTokens
import com.philips.filament.components.checkbox.DlsCheckboxPaddingSizeTokens
import com.philips.filament.components.checkbox.DlsCheckboxSizeTokens
import com.philips.filament.components.checkbox.DlsCheckboxTokens
import com.philips.filament.components.checkbox.DlsCheckboxTypographyTokens
import theme.AppTypography

/**
 * Maps the theme to checkbox tokens.
 */
object CheckboxThemeFactory {
    /**
     * Unchecked box: the background is `none` in every state and the border follows the input
     * border default/hover/active. No icon is drawn, so the checkmark colour is `none` too.
     */
    private fun createUnselectedColors(colorTokens: ColorTokens): DlsCheckboxCheckColorTokens {
        return colorTokens.default.let {
            // The input border group is read once, and its default, hover and active entries map
            // one to one onto the three states built below.
            val border = it.container.border.input
            DlsCheckboxCheckColorTokens(
                default = DlsCheckboxCheckStateColorTokens(background = it.none, border = border.default, checkmark = it.none),
                hover = DlsCheckboxCheckStateColorTokens(background = it.none, border = border.hover, checkmark = it.none),
                active = DlsCheckboxCheckStateColorTokens(background = it.none, border = border.active, checkmark = it.none)
            )
        }
    }

    /**
     * Checked or indeterminate box: background and border follow primaryOn default/hover/active,
     * and the icon takes the main background colour in every state.
     */
    private fun createSelectedColors(colorTokens: ColorTokens): DlsCheckboxCheckColorTokens {
        return colorTokens.default.let {
            val checkmark = it.container.background.main
            // Background and border read the same primaryOn entry in each state, so the filled box
            // shows no separate border colour. For example, hover uses primaryOn.hover for both.
            DlsCheckboxCheckColorTokens(
                default = DlsCheckboxCheckStateColorTokens(background = it.primaryOn.default, border = it.primaryOn.default, checkmark = checkmark),
                hover = DlsCheckboxCheckStateColorTokens(background = it.primaryOn.hover, border = it.primaryOn.hover, checkmark = checkmark),
                active = DlsCheckboxCheckStateColorTokens(background = it.primaryOn.active, border = it.primaryOn.active, checkmark = checkmark)
            )
        }
    }

    /**
     * One selected colour set serves both checked and indeterminate boxes, so the two cannot be
     * coloured differently without adding a field to DlsCheckboxColorTokens.
     */
    fun createCheckboxTheme(
        colorTokens: ColorTokens,
        sizeTokens: SizeTokens,
        typographyTokens: AppTypography
    ): DlsCheckboxTokens {
        // The box height reads iconSize.md while the inner icon reads iconSize.xs, so the glyph is
        // smaller than the box. The border width, outline width and outline gap all read
        // borderWidth.xs, so changing that token moves all three together. Only an enabled label
        // colour is set.
        return DlsCheckboxTokens(
            color = DlsCheckboxColorTokens(
                unselected = createUnselectedColors(colorTokens),
                selectedIndeterminate = createSelectedColors(colorTokens),
                label = DlsCheckboxLabelColorTokens(
                    enabled = colorTokens.default.text.primary
                ),
                outline = colorTokens.default.outline.focus
            ),
            size = DlsCheckboxSizeTokens(
                height = sizeTokens.iconSize.md,
                horizontalGap = sizeTokens.spacing.md,
                cornerRadius = sizeTokens.radius.xs,
                borderWidth = sizeTokens.borderWidth.xs,
                outline = DlsCheckboxOutlineSizeTokens(
                    width = sizeTokens.borderWidth.xs,
                    gap = sizeTokens.borderWidth.xs,
                ),
                padding = DlsCheckboxPaddingSizeTokens(
                    nestedLeft = sizeTokens.dimension.xl
                ),
                grouping = DlsCheckboxGroupingSizeTokens(
                    verticalGap = sizeTokens.spacing.md,
                ),
                icon = DlsCheckboxIconTokens(
                    size = SizeTokenGroups.Custom(sizeTokens.iconSize.xs)
                )
            ),
            typography = DlsCheckboxTypographyTokens(
                textStyle = typographyTokens.captionMedium
            )
        )
    }
}
