// Stand-in for CameraX's frame: a media image (YUV_420_888) the analyzer reads and then closes,
// which lets the camera hand over the next frame.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
