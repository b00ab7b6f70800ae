package app.setup

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.philips.c2me.dataact.AnalyticsCallback
import com.philips.c2me.dataact.model.ContentAlignment

/**
 * Setup input. devices is Compose-observable, so changes to it redraw the list. Alignment defaults
 * to CENTER. navController runs when a screen leaves the flow, onDataDeleted when the user deletes
 * the prepared file; both do nothing unless given. userInterfaceTexts is passed on but no screen reads it.
 */
data class Configuration(
    val devices: SnapshotStateList<DeviceDetails>,
    val onDeviceSelection: (DeviceDetails) -> Unit,
    val autoDeleteAfterDays: Int,
    val userInterfaceTexts: Any?,
    val analytics: AnalyticsCallback,
    val alignment: ContentAlignment = ContentAlignment.CENTER,
    val folderNameConfig: FolderNameConfig? = null,
    val onExit: () -> Unit,
    val navController: () -> Unit = {},
    val onDataDeleted: () -> Unit = {}
)
