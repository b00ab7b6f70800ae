package app.setup

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.philips.c2me.dataact.Analytics
import com.philips.c2me.dataact.model.ContentAlignment

/**
 * Setup input. devices is Compose-observable, so changes to it redraw the list. Alignment defaults
 * to CENTER.
 */
data class Configuration(
    val devices: SnapshotStateList<DeviceDetails>,
    val onDeviceSelection: (DeviceDetails) -> Unit,
    val autoDeleteAfterDays: Int,
    val userInterfaceTexts: UserInterfaceTexts?,
    val analytics: Analytics,
    val alignment: ContentAlignment = ContentAlignment.CENTER,
    val folderNameConfig: FolderNameConfig? = null,
    val onExit: () -> Unit
)
