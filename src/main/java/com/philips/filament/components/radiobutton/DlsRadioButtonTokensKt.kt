/*
 * Builds a radio button token set from two helpers: createColorSet makes one background, border
 * and gem color triple, and createButtonColors calls it three times, for the default, active and
 * disabled states. The primary and secondary styles each come from a separate createButtonColors
 * call, and the result is exposed as the default of a nullable composition local.
 */
package com.philips.filament.components.radiobutton

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import radiobuttontokens.RadioButtonBorderTokens
import radiobuttontokens.RadioButtonColorSet
import radiobuttontokens.RadioButtonComponentTokens
import radiobuttontokens.RadioButtonSizeTokens
import radiobuttontokens.RadioButtonSpecTokens
import radiobuttontokens.RadioButtonStateColors
import radiobuttontokens.RadioButtonStyleTokens
import radiobuttontokens.RadioButtonTypographyTokens

/**
 * Focus color appears twice, once as a bare Color and once wrapped in RadioButtonBorderTokens;
 * both start Unspecified, as do all the spec sizes, and the font is TextStyle.Default.
 */
val RadioButtonTokens: RadioButtonComponentTokens =
     RadioButtonComponentTokens(
        styleTokens = RadioButtonStyleTokens(
            primary = createButtonColors(),
            secondary = createButtonColors(),
            focus = Color.Unspecified,
            filamentFocusColor = RadioButtonBorderTokens(color= Color.Unspecified),
        ),
        specTokens = RadioButtonSpecTokens(
            strokeWidth = Dp.Unspecified,
            defaultWidth = Dp.Unspecified,
            defaultHeight = Dp.Unspecified,
            innerCircleSize = Dp.Unspecified,
            middleGap = Dp.Unspecified,
            focusIndentSize = Dp.Unspecified,
            size = RadioButtonSizeTokens(width = Dp.Unspecified, height = Dp.Unspecified)
        ),
        typographyTokens = RadioButtonTypographyTokens(fontFamily =TextStyle.Default),
    )


/**
 * The nullable type lets a provider supply null, so readers must handle that case.
 */
val LocalRadioButtonTokens: ProvidableCompositionLocal<RadioButtonComponentTokens?> = compositionLocalOf {
    RadioButtonTokens
}

/**
 * Each call builds three new color sets, so the primary and secondary styles do not share any
 * RadioButtonColorSet instance.
 */
private fun createButtonColors(): RadioButtonStateColors {
    return RadioButtonStateColors(
        default = createColorSet(),
        active = createColorSet(),
        disabled = createColorSet()
    )
}

/**
 * All three slots are Color.Unspecified.
 */
private fun createColorSet(): RadioButtonColorSet {
    return RadioButtonColorSet(
        background = Color.Unspecified,
        border = Color.Unspecified,
        gem = Color.Unspecified
    )
}
