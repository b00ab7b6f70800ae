package com.philips.filament.components.splashscreen

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.c0_2
import app.splash.DlsSplashScreenColorTokens
import app.splash.DlsSplashScreenSizeTokens
import splashtokens.DlsSplashScreenTokens
import app.splash.DlsCubicEasing

/**
 * Both durations are plain Int values, not Dp; the span between them is 1200 - 300 = 900.
 */
private val dlsSplashScreenTokens = DlsSplashScreenTokens(
    color = DlsSplashScreenColorTokens(
        background = c0_2.b.e()
    ),
    sizes = DlsSplashScreenSizeTokens(
        transitionEasing = DlsCubicEasing(0.33f, 0.8f),
        minimumTransitionDuration = 300,
        maximumTransitionDuration = 1200
    )
)


/**
 * Static local: providing a new value recomposes the whole subtree.
 */
val LocalSplashScreenTokens = staticCompositionLocalOf {
    getSplashScreenTokens()
}

fun getSplashScreenTokens() = dlsSplashScreenTokens
