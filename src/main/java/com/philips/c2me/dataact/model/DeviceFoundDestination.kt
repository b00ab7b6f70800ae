/*
 * Pairs each device-found outcome with string resource IDs for its subtitle and description.
 */
package com.philips.c2me.dataact.model

import com.philips.c2me.dataact.R

enum class DeviceFoundDestination(val subTitle: Int, val desc: Int) {
    CONNECTED(R.string.connected_device_subtitle, R.string.connected_device_desc),
    /**
     * DISCONNECTED reuses an alert title string as its subtitle.
     */
    DISCONNECTED(R.string.product_not_connected_alert_title, R.string.not_connected_device_desc),
    MULTIPLE(R.string.multiple_connected_device_subtitle, R.string.multiple_connected_device_desc),
    INACTIVE(R.string.inactive_device_subtitle, R.string.inactive_device_desc)
}
