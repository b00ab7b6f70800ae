/*
 * Gives Java callers inside a composition the theme's colour and typography tokens, read from
 * composition locals at the caller's position. Each getter wraps its read in a replaceable group
 * with a fixed key, and emits trace events only while a trace is running.
 */
package com.philips.filament.themes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.ColorTokens;
import theme.AppTypography;

public final class DlsTheme {
    public static final int DEFAULT_KEY = 0;

    public static final DlsTheme INSTANCE = new DlsTheme();

    private DlsTheme() {
    }

    /**
     * Returns the current
     * {@link ColorTokens} at the call site's position in the composition
     * hierarchy.
     */
    public final ColorTokens getColors(Composer $composer, int $changed) {
        // The group opened here must be closed by the endReplaceableGroup call below on every
        // path. Its fixed key tells this getter's group apart from others.
        $composer.startReplaceableGroup(1321853655);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1321853655, $changed, -1, "com.philips.filament.themes.DlsTheme.<get-colors> (DlsTheme.kt:75)");
        }
        // consume yields the value from the nearest enclosing provider of this local, or the
        // local's default if there is none. The cast relies on that value being ColorTokens.
        ColorTokens retval = (ColorTokens) $composer.consume(CompositionLocalsKt.getLocalColorTokens());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return retval;
    }

    /**
     * Returns the current
     * {@link AppTypography} at the call site's position in the composition
     * hierarchy.
     */
    public final AppTypography getTypography(Composer $composer, int $changed) {
        // Follows the same pattern as getColors, with its own group key, but reads the typography
        // local.
        $composer.startReplaceableGroup(-257644987);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-257644987, $changed, -1, "com.philips.filament.themes.DlsTheme.<get-typography> (DlsTheme.kt:79)");
        }
        AppTypography retval = (AppTypography) $composer.consume(CompositionLocalsKt.getLocalTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceableGroup();
        return retval;
    }
}
