package camera.compat;

import android.graphics.ImageFormat;

import androidx.camera.core.g0_2;
import androidx.camera.core.impl.z_2;

import c0.a_2;
import c0.c_2;

/**
 * Decides whether quirk-dependent handling applies, and whether it applies to a JPEG image.
 */
public class JpegQuirkGate {
    /**
     * True when no c_2 quirk is loaded. Otherwise it returns that quirk's check against z_2.h.
     */
    public boolean isEnabled() {
        final c_2 quirk = a_2.a(c_2.class);
        return quirk == null || quirk.c(z_2.h);
    }

    /**
     * True when the quirk check passes and the given image is JPEG.
     */
    public boolean needsJpegWorkaround(g0_2 surfaceInfo) {
        final boolean workaroundEnabled = isEnabled();
        // Only the image format is checked. Any non-JPEG image returns false even when the quirk
        // check passes.
        final boolean isJpeg = surfaceInfo.F0() == ImageFormat.JPEG;
        return workaroundEnabled && isJpeg;
    }
}
