package com.philips.filament.themes;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Object to replace standard Material ripple effect for button clicks. Material3 reads ripples from
 * LocalRippleConfiguration, and RippleTheme's colour member has a JVM name Java cannot declare, so
 * this class supplies the values rather than implementing RippleTheme.
 *
 * <p>
 *     This will show no visual indicator when a button is clicked.
 * </p>
 *
 * <p>
 *     To use place the following code around the content within which you wish to apply a different ripple theme.
 * </p>
 *
 *      <code>
 *          CompositionLocalProvider(LocalRippleConfiguration provides RippleConfiguration(rippleAlpha = NoRippleTheme.INSTANCE.rippleAlpha(currentComposer, 0))) {
 *              Content view()
 *          }
 *
 *      </code>
 *
 *
 */
public final class NoRippleTheme {
    /**
     * The theme holds no state, so this one shared instance can serve every provider.
     */
    public static final NoRippleTheme INSTANCE = new NoRippleTheme();

    private NoRippleTheme() {
    }

    public long defaultColor(Composer $composer, int $changed) {
        // startReplaceableGroup and endReplaceableGroup must stay paired, with this same key, on
        // every path. The trace calls run only while a trace is in progress.
        $composer.startReplaceableGroup(-364683345);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-364683345, $changed, -1, "com.philips.filament.themes.NoRippleTheme.defaultColor (NoRippleTheme.kt:13)");
        }
        long retval = ColorKt.Color(0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return retval;
    }

    public RippleAlpha rippleAlpha(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(579371978);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(579371978, $changed, -1, "com.philips.filament.themes.NoRippleTheme.rippleAlpha (NoRippleTheme.kt:16)");
        }
        // All four alpha values are 0, so no ripple is drawn in any interaction state, whatever
        // color defaultColor returns.
        RippleAlpha retval = new RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return retval;
    }
}
