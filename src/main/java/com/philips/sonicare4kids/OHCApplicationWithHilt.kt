package com.philips.sonicare4kids

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.setup.DeviceDetails
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.euData.EUDataActService
import devices.DeviceDetailsProvider

/**
 * The manifest's application: the app with the device-details entry point that the Hilt component
 * files describe (SingletonC supplies deviceDetails for DeviceDetailsProvider). The data-act
 * screens look it up on the application; the list is EUDataActService's live device list.
 */
open class OHCApplicationWithHilt : OHCApplication(), DeviceDetailsProvider {
    override fun deviceDetails(): SnapshotStateList<DeviceDetails> = EUDataActService.deviceList
}
