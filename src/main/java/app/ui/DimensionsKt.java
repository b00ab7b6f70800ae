package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import n1.d_2;

public abstract class DimensionsKt {

    /**
     * The start and end group calls must stay paired on every path, and the trace start and end
     * share the group's key. The value comes from the composition's current density.
     */
    public static final float pxToDp(int i, Composer composer, int changed) {
        composer.startReplaceableGroup(1203810372);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1203810372, changed, -1, "com.philips.filament.components.common.pxToDp (Utils.kt:19)");
        }
        float dp = ((d_2) composer.consume(CompositionLocalsKt.getLocalDensity())).k0(i);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return dp;
    }
}
