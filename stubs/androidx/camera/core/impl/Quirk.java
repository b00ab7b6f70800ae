// Stand-in for CameraX's quirk: a known misbehaviour of a camera device that CameraX works around.
package androidx.camera.core.impl;

public interface Quirk {
}
