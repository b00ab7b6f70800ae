// Stand-in for CameraX's frame: a media image (YUV_420_888) the analyzer reads and then closes,
// which lets the camera hand over the next frame.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    /** The ImageFormat of the frame (YUV_420_888 for analysis frames). */
    int getFormat();

    ImageInfo getImageInfo();

    @Override
    void close();
}
