package app.splash

import androidx.compose.ui.graphics.Color

/**
 * Background colour of the splash screen.
 */
data class DlsSplashScreenColorTokens(
    val background: Color,
) {
    companion object {
        /** For Java callers, which hold a colour as its packed Long value. */
        @JvmStatic
        fun ofPacked(background: Long): DlsSplashScreenColorTokens = DlsSplashScreenColorTokens(Color(background.toULong()))
    }
}
