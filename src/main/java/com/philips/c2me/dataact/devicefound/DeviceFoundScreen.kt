/*
 * Shows the devices it was given and controls how the user leaves the screen. A view model built
 * from the list tracks selection, and two saveable flags drive the dialogs. The continue handler
 * checks selection and connection before calling goOn, which the not-connected dialog can also
 * reach.
 */
package com.philips.c2me.dataact.devicefound

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.setup.AppState
import app.setup.DeviceDetails
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.introduction.ui.ContinueAndExitButtons
import com.philips.c2me.dataact.model.DeviceFoundDestination
import com.philips.c2me.dataact.util.getTopSpacing

/**
 * The device-found screen: one device is shown (always selected), several get a checkbox each.
 * Continue needs at least one selected device (otherwise the selection-required dialog); when one
 * of them is not connected the not-connected dialog asks first. Going on runs nextScreen, then
 * hands each selected device to the configuration's onDeviceSelection. Exit runs exitActivity.
 */
@Composable
fun DeviceFoundScreen(devices: List<DeviceDetails>, exitActivity: () -> Unit, nextScreen: () -> Unit) {
    // Rebuilt only when devices changes, so a new list resets every selection while recompositions
    // keep it.
    val viewModel = remember(devices) { DeviceFoundViewModel(devices.toMutableStateList()) }
    val deviceList = viewModel.getDevices()
    // rememberSaveable keeps an open dialog open across configuration changes.
    var selectionRequired by rememberSaveable { mutableStateOf(false) }
    var notConnected by rememberSaveable { mutableStateOf(false) }

    // The preparing-data screen comes first (it resets the progress), then each selected device is
    // handed to the configuration's onDeviceSelection, which starts the extraction.
    val goOn: () -> Unit = {
        nextScreen()
        deviceList.filter { it.isDeviceSelected }.forEach {
            // Each selected entry is copied into a fresh DeviceDetails built from five of its
            // fields; the selection flag is not among the arguments.
            AppState.configuration.onDeviceSelection(
                DeviceDetails(it.name, it.deviceId, it.image, it.isActiveDevice, it.isDeviceConnected)
            )
        }
    }

    // For example, two devices give MULTIPLE, one inactive device gives INACTIVE and one active,
    // connected device gives CONNECTED. An empty list matches no comparison and falls to
    // DISCONNECTED.
    val destination = when {
        deviceList.size > 1 -> DeviceFoundDestination.MULTIPLE
        deviceList.firstOrNull()?.isActiveDevice == false -> DeviceFoundDestination.INACTIVE
        deviceList.firstOrNull()?.isDeviceConnected == true -> DeviceFoundDestination.CONNECTED
        else -> DeviceFoundDestination.DISCONNECTED
    }

    Column(modifier = Modifier.fillMaxSize().padding(top = getTopSpacing())) {
        Column(modifier = Modifier.weight(1f).padding(horizontal = 32.dp)) {
            Text(stringResource(destination.subTitle), fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Text(stringResource(destination.desc))
            // An empty list also gets the multiple-device view, since only a list of exactly one
            // device gets DeviceContent.
            if (deviceList.size == 1) DeviceContent(deviceList[0]) else MultipleDevicesScrollView(deviceList)
        }
        ContinueAndExitButtons({
            val selected = deviceList.filter { it.isDeviceSelected }
            if (selected.isEmpty()) {
                selectionRequired = true
            } else {
                // If two devices are selected and one is disconnected, the not-connected dialog
                // opens instead of going on.
                if (selected.all { it.isDeviceConnected }) goOn() else notConnected = true
            }
        }, exitActivity)
    }
    if (selectionRequired) showProductSelectionRequiredDialog(closeDialog = { selectionRequired = false })
    // Its continue action runs goOn directly, so the user can go on with a disconnected device.
    if (notConnected) showProductNotConnectedDialog(onContinueClick = goOn, closeDialog = { notConnected = false })
}
