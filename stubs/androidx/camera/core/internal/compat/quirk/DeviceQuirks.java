// Stand-in for CameraX's list of the device's quirks. The stand-in camera (see
// androidx.camera.lifecycle.ProcessCameraProvider) is an image file, which has none.
package androidx.camera.core.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

import java.util.Collections;
import java.util.List;

public final class DeviceQuirks {
    /**
     * Always empty, so get always gives null; CameraX lists the running device's quirks.
     */
    private static final List<Quirk> QUIRKS = Collections.emptyList();

    private DeviceQuirks() {
    }

    /** The device's quirk of that type, or null when the device has none. */
    public static <T extends Quirk> T get(Class<T> quirkClass) {
        for (Quirk quirk : QUIRKS) {
            if (quirkClass.isInstance(quirk)) {
                return quirkClass.cast(quirk);
            }
        }
        return null;
    }
}
