/*
 * Defines splash screen tokens (a background color, a wordmark easing and two integer timings) and
 * provides them as the default of LocalSplashScreenTokens.
 */
package com.philips.filament.components.splashscreen

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import app.splash.DlsSplashScreenColorTokens
import app.splash.DlsSplashScreenSizeTokens
import app.splash.DlsSplashScreenTokens
import app.splash.DlsCubicEasing

private val dlsSplashScreenTokens = DlsSplashScreenTokens(
    color = DlsSplashScreenColorTokens(
        background = Color.Unspecified
    ),
    size = DlsSplashScreenSizeTokens(
        wordmark = DlsCubicEasing(0.33f, 0.8f),
        fadeInDurationMs = 300,
        durationMs = 1200
    )
)


val LocalSplashScreenTokens = staticCompositionLocalOf {
    getSplashScreenTokens()
}

/**
 * The return type is inferred as DlsSplashScreenTokens, and every call yields the same instance
 * built above.
 */
fun getSplashScreenTokens() = dlsSplashScreenTokens
