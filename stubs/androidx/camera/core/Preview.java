// Stand-in for CameraX's preview use case: the camera shows its frames on the surface provider's
// view (the stand-in camera draws nothing there).
package androidx.camera.core;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    /**
     * This stub's SurfaceProvider has no method; CameraX's declares onSurfaceRequested.
     */
    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    /** Where a preview shows its frames. */
    public interface SurfaceProvider {
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
