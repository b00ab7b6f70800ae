// Stand-in for CameraX's frame information: how far the frame is turned from upright.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
