/*
 * Holds one device's display name, id, image and status flags, with the selection flag kept
 * mutable.
 */
package com.philips.c2me.dataact.devicefound

import android.graphics.drawable.Drawable

data class DeviceDetailsData(
    val name: String,
    val deviceId: Int,
    val image: Drawable,
    val isActiveDevice: Boolean,
    val isDeviceConnected: Boolean,
    var isDeviceSelected: Boolean
)
