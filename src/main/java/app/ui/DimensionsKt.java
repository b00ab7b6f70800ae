/*
 * Converts a pixel count to dp by dividing by the density of the current composition, inside a
 * replaceable group with optional tracing.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

public abstract class DimensionsKt {

    public static final float pxToDp(int i, Composer composer, int changed) {
        composer.startReplaceableGroup(1203810372);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1203810372, changed, -1, "com.philips.filament.components.common.pxToDp (Utils.kt:19)");
        }
        // An int divided by a float is float division: 300 px at density 2.0 gives 150.0.
        float dp = i / ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return dp;
    }
}
