/*
 * Holds one device's name, id, image, and active and connected flags.
 */
package app.setup

import android.graphics.drawable.Drawable

data class DeviceDetails(
    val name: String,
    val deviceId: Int,
    val image: Drawable,
    val isActiveDevice: Boolean,
    val isDeviceConnected: Boolean
)
