// Stand-in for CameraX's output surface: made for a use case (its container class) and filled by
// the camera.
package androidx.camera.core.impl;

public class DeferrableSurface {
    private final Class<?> containerClass;

    public DeferrableSurface(Class<?> containerClass) {
        this.containerClass = containerClass;
    }

    public Class<?> getContainerClass() {
        return containerClass;
    }
}
