package camera.compat;

import android.graphics.ImageFormat;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CaptureConfig;

import androidx.camera.core.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;

/**
 * Decides whether quirk-dependent handling applies, and whether it applies to a JPEG image.
 */
public class JpegQuirkGate {
    /**
     * True when no ImageCaptureRotationOptionQuirk is loaded. Otherwise it returns that quirk's check against CaptureConfig.OPTION_ROTATION.
     */
    public boolean isEnabled() {
        final ImageCaptureRotationOptionQuirk quirk = DeviceQuirks.get(ImageCaptureRotationOptionQuirk.class);
        return quirk == null || quirk.isSupported(CaptureConfig.OPTION_ROTATION);
    }

    /**
     * True when the quirk check passes and the given image is JPEG.
     */
    public boolean needsJpegWorkaround(ImageProxy surfaceInfo) {
        final boolean workaroundEnabled = isEnabled();
        // Only the image format is checked. Any non-JPEG image returns false even when the quirk
        // check passes.
        final boolean isJpeg = surfaceInfo.getFormat() == ImageFormat.JPEG;
        return workaroundEnabled && isJpeg;
    }
}
