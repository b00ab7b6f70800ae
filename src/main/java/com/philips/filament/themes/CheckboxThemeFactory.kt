package com.philips.filament.themes

import androidx.compose.ui.graphics.Color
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
 * Creates checkbox border colors for different states
 */
private fun createCheckboxBorderStates(
    colorTokens: ColorTokens
): DlsCheckboxCheckColorTokens {

    // Unchecked box: the background is `none` in every state and the border stays text.contrast.
    // Only the icon colour changes, following primaryOn default/disabled/hover.
    return colorTokens.defaultValue.let {
        DlsCheckboxCheckColorTokens(
            default = DlsCheckboxCheckStateColorTokens(
                iconColor = it.primaryOn.default,
                backgroundColor = it.none,
                borderColor = it.text.contrast
            ),
            disabled = DlsCheckboxCheckStateColorTokens(
                iconColor = it.primaryOn.disabled,
                backgroundColor = it.none,
                borderColor = it.text.contrast
            ),
            hover = DlsCheckboxCheckStateColorTokens(
                iconColor = it.primaryOn.hover,
                backgroundColor = it.none,
                borderColor = it.text.contrast
            )
        )
    }
}

/**
 * Creates checked checkbox colors for different states
 */
private fun createCheckboxCheckedColors(
    colorTokens: ColorTokens
): DlsCheckboxCheckColorTokens {

    // Checked box: state is shown through the background (border.control default/disabled/hover).
    // The icon takes background.base in every state. The border is the fixed Color.Cyan constant
    // (Color.Companion.Cyan is the same value), so it does not follow the colour tokens.
    return colorTokens.defaultValue.container.let {
        DlsCheckboxCheckColorTokens(
            default = DlsCheckboxCheckStateColorTokens(
                iconColor = it.background.base,
                backgroundColor = it.border.control.default,
                borderColor = Color.Companion.Cyan
            ),
            disabled = DlsCheckboxCheckStateColorTokens(
                iconColor = it.background.base,
                backgroundColor = it.border.control.disabled,
                borderColor = Color.Cyan
            ),
            hover = DlsCheckboxCheckStateColorTokens(
                iconColor = it.background.base,
                backgroundColor = it.border.control.hover,
                borderColor = Color.Cyan
            )
        )
    }
}

/**
 * Creates the complete checkbox theme by combining all sub-styles
 */
fun createCheckboxTheme(
    colorTokens: ColorTokens,
    sizeTokens: SizeTokens,
    typographyTokens: AppTypography
): DlsCheckboxTokens {
    // Widths come from different scales: the default outline uses borderWidth.xxs, while the
    // focussed outline uses elementSize.lg. Label colour and error border are read directly from
    // the defaultValue palette.
    return DlsCheckboxTokens(
        colorTokens = DlsCheckboxColorTokens(
            checkedColors = createCheckboxCheckedColors(colorTokens),
            borderStates = createCheckboxBorderStates(colorTokens),
            labelColors = DlsCheckboxLabelColorTokens(
                defaultLabelColor = colorTokens.defaultValue.text.default
            ),
            errorBorderColor = colorTokens.defaultValue.outline.default
        ), sizeTokens = DlsCheckboxSizeTokens(
            groupSpace = sizeTokens.componentSize.xs,
            iconSpace = sizeTokens.spacing.xxs,
            shape = sizeTokens.radius.xxl,
            default = sizeTokens.borderWidth.xs,
            outlineBorderSize = DlsCheckboxOutlineSizeTokens(
                default = sizeTokens.borderWidth.xxs,
                focussed = sizeTokens.elementSize.lg,
            ),
            groupingSize = DlsCheckboxGroupingSizeTokens(
                gap = sizeTokens.dimension.xl,
            ),
            labelPadding = DlsCheckboxPaddingSizeTokens(
                horizontalPadding = sizeTokens.spacing.md
            ),
            iconSize = DlsCheckboxIconTokens(
                default = sizeTokens.iconSize.xs
            )
        ), typoTokens = DlsCheckboxTypographyTokens(
            smallText = typographyTokens.captionMedium
        )
    )
}
