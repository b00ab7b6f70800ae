// Part of the camera stand-in (see ProcessCameraProvider): one frame of the filmed picture as a
// YUV_420_888 media image: the Y plane holds each pixel's brightness, the U and V planes are
// neutral (the picture's colour is not kept).
package androidx.camera.lifecycle;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

final class CameraFrame implements ImageProxy {
    /** The filmed picture in YUV_420_888 planes. */
    static final class Picture {
        final int width;
        final int height;
        final byte[] y;
        final byte[] chroma;

        Picture(Bitmap bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            y = new byte[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                y[i] = (byte) ((299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000);
            }
            chroma = new byte[((width + 1) / 2) * ((height + 1) / 2)];
            Arrays.fill(chroma, (byte) 128);
        }
    }

    private final CountDownLatch closed = new CountDownLatch(1);
    private final Image image;

    CameraFrame(final Picture picture) {
        final long timestamp = System.nanoTime();
        image = new Image() {
            private final Plane[] planes = {
                    plane(picture.y, picture.width), plane(picture.chroma, (picture.width + 1) / 2),
                    plane(picture.chroma, (picture.width + 1) / 2)};

            @Override
            public int getFormat() {
                return ImageFormat.YUV_420_888;
            }

            @Override
            public int getWidth() {
                return picture.width;
            }

            @Override
            public int getHeight() {
                return picture.height;
            }

            @Override
            public long getTimestamp() {
                return timestamp;
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Plane[] getPlanes() {
                return planes;
            }

            @Override
            public void close() {
                CameraFrame.this.close();
            }
        };
    }

    private static Image.Plane plane(final byte[] bytes, final int rowStride) {
        return new Image.Plane() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return ByteBuffer.wrap(bytes).asReadOnlyBuffer();
            }
        };
    }

    @Override
    public Image getImage() {
        return image;
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public ImageInfo getImageInfo() {
        return () -> 0;
    }

    @Override
    public void close() {
        // Only wakes the camera thread waiting in awaitClosed; the planes stay readable, unlike
        // CameraX, where a closed image must not be used again.
        closed.countDown();
    }

    void awaitClosed() throws InterruptedException {
        closed.await();
    }
}
