// Stand-in for CameraX's quirk of devices whose still captures ignore the rotation option.
package androidx.camera.core.internal.compat.quirk;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.Quirk;

public class ImageCaptureRotationOptionQuirk implements Quirk {
    public boolean isSupported(Config.Option<?> option) {
        return option != CaptureConfig.OPTION_ROTATION;
    }
}
