// Stand-in for CameraX's quirk of devices that need the session's surfaces in a fixed order.
package androidx.camera.core.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class SurfaceOrderQuirk implements Quirk {
}
