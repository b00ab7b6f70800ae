// Stand-in for CameraX's capture configuration: the options a still capture can be given.
package androidx.camera.core.impl;

public final class CaptureConfig {
    public static final Config.Option<Integer> OPTION_ROTATION = Config.Option.create("camerax.core.captureConfig.rotation");

    private CaptureConfig() {
    }
}
