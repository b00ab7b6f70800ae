package com.philips.filament.components.checkbox

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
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
import app.spacing.SizeTokenGroups

/**
 * Every color and size here is Unspecified. These values apply wherever no tokens are provided
 * through LocalCheckboxTokens.
 */
private val checkboxTokens = DlsCheckboxTokens(
    colorTokens = DlsCheckboxColorTokens(
        createCheckColorTokens(),
        createCheckColorTokens(),
        DlsCheckboxLabelColorTokens(
            Color.Unspecified
        ),
        focusOutlineColor = Color.Unspecified
    ),
    sizeTokens = DlsCheckboxSizeTokens(
        borderWidth = Dp.Unspecified,
        containerSize = Dp.Unspecified,
        iconSize = Dp.Unspecified,
        cornerRadius = Dp.Unspecified,
        outlineSize = DlsCheckboxOutlineSizeTokens(
            offset = Dp.Unspecified,
            thickness = Dp.Unspecified
        ),
        groupingSize = DlsCheckboxGroupingSizeTokens(
            horizontal = Dp.Unspecified
        ),
        padding = DlsCheckboxPaddingSizeTokens(
            horizontal = Dp.Unspecified
        ),
        iconWeight = DlsCheckboxIconTokens(
            weight = SizeTokenGroups.ButtonWeightToken
        )
    ),
    typographyTokens = DlsCheckboxTypographyTokens(
        body = TextStyle.Default
    )
)

/**
 * Builds new state color objects on every call, so default, hover and active never share an
 * instance.
 */
private fun createCheckColorTokens(): DlsCheckboxCheckColorTokens {
    return DlsCheckboxCheckColorTokens(
        default = createStateColors(),
        hover = createStateColors(),
        active = createStateColors()
    )
}

private fun createStateColors(): DlsCheckboxCheckStateColorTokens {
    return DlsCheckboxCheckStateColorTokens(
        containerColor = Color.Unspecified,
        borderColor = Color.Unspecified,
        contentColor = Color.Unspecified
    )
}

fun getCheckboxTokens() = checkboxTokens

/**
 * Being static, providing different tokens recomposes the whole subtree below, not only the
 * readers.
 */
val LocalCheckboxTokens = staticCompositionLocalOf { getCheckboxTokens() }
