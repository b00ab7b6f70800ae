package app.splash

import androidx.compose.ui.graphics.Color

/**
 * Internal keeps this token type visible only within its module.
 */
internal data class DlsSplashScreenColorTokens(
    val background: Color,
)
