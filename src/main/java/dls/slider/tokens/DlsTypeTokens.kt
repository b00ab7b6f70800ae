package dls.slider.tokens

import androidx.compose.ui.text.TextStyle

/**
 * Text style of the slider's value label.
 */
data class DlsTypeTokens(
    val label: TextStyle,
    val value: TextStyle,
)
