// Stand-in for CameraX's use case: something a camera is bound to (a preview, an analysis).
package androidx.camera.core;

public abstract class UseCase {
}
