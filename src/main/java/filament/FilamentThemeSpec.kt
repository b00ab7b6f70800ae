/*
 * Groups a tag's theme values into colours, layout metrics and text styles. One eight-slot
 * ColorScheme shape is reused for the base, the colour dot and the icon, so each can be themed
 * separately with a single type.
 */
package filament

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** Tag tokens (mc.* named the same classes). */
data class FilamentThemeSpec(val colors: ColorSchemes, val layout: LayoutMetrics, val textStyles: TextStyles)

data class ColorSchemes(val baseColorScheme: ColorScheme, val colorDotColorScheme: ColorScheme, val iconColorScheme: ColorScheme)

data class ColorScheme(
    val border: Color,
    val background: Color,
    val alternate: Color,
    val foreground: Color,
    val line: Color,
    val shadow: Color,
    val disabled: Color,
    val overlay: Color,
)

data class LayoutMetrics(
    val containerRound: Dp,
    val buttonSizes: ButtonSizes,
    val colorDotSize: Dp,
    val contentSize: Dp,
    val iconSize: Dp,
    val spacing: SpacingValues,
)

/**
 * All four button values are Dp, including weight and offset.
 */
data class ButtonSizes(val size: Dp, val radius: Dp, val weight: Dp, val offset: Dp)

data class SpacingValues(val break1: Dp, val break2: Dp)

data class TextStyles(val base: TextStyle)
