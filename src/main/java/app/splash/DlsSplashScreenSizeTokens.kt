package app.splash

/**
 * Size tokens for the DLS Splash Screen.
 *
 * @property wordmark The [DlsCubicEasing] used for the wordmark.
 * @property fadeInDurationMs The duration of the wordmark fade-in animation, in milliseconds.
 * @property durationMs The total duration of the splash screen, in milliseconds.
 */
data class DlsSplashScreenSizeTokens(
    val wordmark: DlsCubicEasing,
    val fadeInDurationMs: Int,
    val durationMs: Int,
)
