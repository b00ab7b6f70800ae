/*
 * Keeps a Compose-observable list of DeviceDetailsData built from app-level DeviceDetails, with
 * every device marked selected at the start. The init block fills the list, and
 * observeDeviceChange then compares it with the config list and rebuilds it when the two differ.
 */
package com.philips.c2me.dataact.devicefound

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.setup.DeviceDetails
import kotlinx.coroutines.launch

internal class DeviceFoundViewModel(deviceDetails: SnapshotStateList<DeviceDetails>) : ViewModel() {
    private val devices: SnapshotStateList<DeviceDetailsData> = SnapshotStateList()

    init {
        // toSet drops entries that are equal in every data-class field, so a duplicated device
        // appears only once.
        devices.addAll(deviceDetails.toList().map {
            DeviceDetailsData(
                name = it.name,
                deviceId = it.deviceId,
                image = it.image,
                isActiveDevice = it.isActiveDevice,
                isDeviceConnected = it.isDeviceConnected,
                isDeviceSelected = true
            )
        }.toSet())
        observeDeviceChange(configDevices = deviceDetails.toList())
        val size = devices.size
    }

    /**
     * Returns the live list itself, so callers see and can change the same entries this model
     * holds.
     */
    fun getDevices(): SnapshotStateList<DeviceDetailsData> {
        return devices
    }

    fun observeDeviceChange(configDevices: List<DeviceDetails>) {
        viewModelScope.launch {
            val viewModelList = devices.map {
                DeviceDetails(
                    name = it.name,
                    deviceId = it.deviceId,
                    image = it.image,
                    isActiveDevice = it.isActiveDevice,
                    isDeviceConnected = it.isDeviceConnected
                )
            }
            // The comparison ignores isDeviceSelected, since the mapped DeviceDetails carry only
            // five fields. When the sets differ, the list is replaced and every device is selected
            // again.
            if (configDevices.toSet() != viewModelList.toSet()) {
                devices.clear()
                devices.addAll(configDevices.map {
                    DeviceDetailsData(
                        name = it.name,
                        deviceId = it.deviceId,
                        image = it.image,
                        isActiveDevice = it.isActiveDevice,
                        isDeviceConnected = it.isDeviceConnected,
                        isDeviceSelected = true
                    )
                })
            }
        }


    }

}
