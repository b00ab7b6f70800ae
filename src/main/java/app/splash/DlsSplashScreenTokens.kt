/*
 * Bundles the splash screen's colour tokens and size tokens into one value.
 */
package app.splash

@Suppress("ConstructorParameterNaming")
data class DlsSplashScreenTokens(
    val color: DlsSplashScreenColorTokens,
    val size: DlsSplashScreenSizeTokens,
)
