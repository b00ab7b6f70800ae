/*
 * Implemented by the application component. Reads of a SnapshotStateList inside composition are
 * tracked, so screens recompose when entries change.
 */
package devices

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.setup.DeviceDetails

/**
 * Entry point giving the data-act screens the live device list (EUDataActService's list).
 * di.DeviceDetailsEntryPoint is the same interface under the name the screens import.
 */
interface DeviceDetailsProvider {
    fun deviceDetails(): SnapshotStateList<DeviceDetails>
}
