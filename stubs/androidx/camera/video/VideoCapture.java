// Stand-in for CameraX's video capture use case (the stand-in camera records no video).
package androidx.camera.video;

import androidx.camera.core.UseCase;

public final class VideoCapture extends UseCase {
    private VideoCapture() {
    }
}
