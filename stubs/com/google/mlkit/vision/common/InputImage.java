// Stand-in for ML Kit's InputImage: the brightness (luminance) of each pixel of a camera frame,
// taken from the Y plane of a YUV_420_888 media image, with the frame's rotation.
package com.google.mlkit.vision.common;

import android.media.Image;

import java.nio.ByteBuffer;

public class InputImage {
    private final byte[] luminance;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    private InputImage(byte[] luminance, int width, int height, int rotationDegrees) {
        this.luminance = luminance;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane y = image.getPlanes()[0];
        ByteBuffer buffer = y.getBuffer().duplicate();
        byte[] luminance = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                luminance[row * width + col] = buffer.get(row * y.getRowStride() + col * y.getPixelStride());
            }
        }
        return new InputImage(luminance, width, height, rotationDegrees);
    }

    /** Row by row, width bytes a row. */
    public byte[] getLuminance() {
        return luminance;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
