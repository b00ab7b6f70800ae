/*
 * Defines the checkbox token bundle of color, size and typography groups and one private default
 * instance where every color and dimension is unspecified and text uses the default style.
 * DlsCheckbox reads the bundle through LocalCheckboxTokens, so real values come from whatever a
 * caller provides for that local.
 */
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
import com.philips.filament.components.checkbox.DlsCheckboxTypographyTokens
import app.spacing.SizeTokenGroups

data class DlsCheckboxTokens(
    val color: DlsCheckboxColorTokens,
    val size: DlsCheckboxSizeTokens,
    val typography: DlsCheckboxTypographyTokens,
)

/**
 * Built once when the file loads; both check color groups come from the same factory, so the two
 * start out identical.
 */
private val checkboxTokens = DlsCheckboxTokens(
    color = DlsCheckboxColorTokens(
        createCheckColorTokens(),
        createCheckColorTokens(),
        DlsCheckboxLabelColorTokens(
            Color.Unspecified
        ),
        outline = Color.Unspecified
    ),
    size = DlsCheckboxSizeTokens(
        height = Dp.Unspecified,
        horizontalGap = Dp.Unspecified,
        cornerRadius = Dp.Unspecified,
        borderWidth = Dp.Unspecified,
        outline = DlsCheckboxOutlineSizeTokens(
            width = Dp.Unspecified,
            gap = Dp.Unspecified
        ),
        padding = DlsCheckboxPaddingSizeTokens(
            nestedLeft = Dp.Unspecified
        ),
        grouping = DlsCheckboxGroupingSizeTokens(
            verticalGap = Dp.Unspecified
        ),
        icon = DlsCheckboxIconTokens(
            size = SizeTokenGroups.ButtonWeightToken
        )
    ),
    typography = DlsCheckboxTypographyTokens(
        textStyle = TextStyle.Default
    )
)

/**
 * Gives default, hover and active their own fresh sets of unspecified state colors.
 */
private fun createCheckColorTokens(): DlsCheckboxCheckColorTokens {
    return DlsCheckboxCheckColorTokens(
        default = createStateColors(),
        hover = createStateColors(),
        active = createStateColors()
    )
}

/**
 * Leaves background, border and checkmark unspecified; these are the three values DlsCheckbox
 * animates per interaction state.
 */
private fun createStateColors(): DlsCheckboxCheckStateColorTokens {
    return DlsCheckboxCheckStateColorTokens(
        background = Color.Unspecified,
        border = Color.Unspecified,
        checkmark = Color.Unspecified
    )
}

/**
 * Returns the same shared instance on every call.
 */
fun getCheckboxTokens() = checkboxTokens

/**
 * A static local, so providing a different token set recomposes the whole provided subtree instead
 * of tracking individual readers.
 */
val LocalCheckboxTokens = staticCompositionLocalOf { getCheckboxTokens() }
