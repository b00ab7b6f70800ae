// Stand-in for CameraX's session configuration: the outputs a capture session writes to.
package androidx.camera.core.impl;

public final class SessionConfig {
    private SessionConfig() {
    }

    /** One output of the session and the surface it fills. */
    public static final class OutputConfig {
        private final DeferrableSurface surface;

        public OutputConfig(DeferrableSurface surface) {
            this.surface = surface;
        }

        public DeferrableSurface getSurface() {
            return surface;
        }
    }
}
