/*
 * Wraps one DataActService instance in a singleton that callers drive in order. First,
 * createService builds the Configuration and the service. Then launchDataAct shows it as an
 * activity, and stopService dismisses it. saveData and updatePreparationState run their service
 * calls on one shared single-thread dispatcher, so those calls run one at a time in the order they
 * were submitted. The error getters fall back to an empty ErrorDetails before the service exists,
 * while connectService, loadData, saveData and updatePreparationState assume createService has
 * already run. AnalyticsListener forwards the service's notification and page callbacks to
 * AnalyticsTracker and the log.
 */
package com.philips.cl.di.ohc.kids.euData

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.philips.c2me.dataact.AnalyticsCallback
import com.philips.c2me.dataact.DataActService
import com.philips.c2me.dataact.model.ContentAlignment
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import java.util.HashMap
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.setup.Configuration
import app.setup.DeviceDetails
import app.setup.DlsThemeModel
import app.setup.ErrorDetails
import app.setup.FileMetadata
import app.setup.InstallProgress
import app.setup.OnboardingState

object EUDataActService {
    /**
     * One thread backs this dispatcher for the object's whole lifetime, so coroutines started on
     * it never run in parallel with one another.
     */
    private val dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private lateinit var service: DataActService
    private lateinit var configuration: Configuration
    /**
     * This list is separate from the device list passed to createService, and setSelectedDevice
     * and clearDevices change only this one.
     */
    val deviceList: SnapshotStateList<DeviceDetails> = SnapshotStateList() // the live list itself, not a copy
    private val TAG by lazy { "EU_DATA" }
    private var serviceActive: Boolean = false

    fun launchDataAct(
        context: Context,
        composable: @Composable () -> Unit,
        launchState: OnboardingState = OnboardingState.Introduction {
            composable()
        },
    ) {
        // If createService has not run yet, launching does nothing and raises no error.
        if (::service.isInitialized) {
            service.launchAsActivity(context, DlsThemeModel(), launchState, null)
            serviceActive = true
        }
    }

    fun clearDevices() {
        deviceList.clear()
    }

    fun stopService() {
        if (::service.isInitialized) {
            service.dismiss()
            serviceActive = false
        }
    }

    fun createService(
        context: Context,
        device: SnapshotStateList<DeviceDetails>,
        onDeviceSelected: () -> Unit,
        onExit: () -> Unit
    ) {
        val analytics = AnalyticsListener()
        // The caller's device list is handed to the configuration as it is, not deviceList.
        configuration = Configuration(
            devices = device,
            onDeviceSelection = { onDeviceSelected() },
            0,
            null,
            analytics = analytics,
            alignment = ContentAlignment.CENTER,
            onExit = onExit
        )
        service = DataActService(
            context,
            configuration
        )
    }

    internal suspend fun connectService() {
        service.processPendingFiles()
    }

    /**
     * Returns the service's unexpected-error state, or a new ErrorDetails if createService has not
     * run, so it never touches an uninitialized service.
     */
    fun getDeviceInfo(): ErrorDetails =
        if (::service.isInitialized) service.unexpectedErrorState else ErrorDetails()

    fun getSessionInfo(): ErrorDetails =
        if (::service.isInitialized) service.serverErrorState else ErrorDetails()

    internal suspend fun loadData() = service.getPendingCount()

    /**
     * Clearing first leaves the list holding exactly one entry, the chosen device.
     */
    fun setSelectedDevice(deviceDetails: DeviceDetails) {
        deviceList.clear()
        deviceList.add(deviceDetails)
    }

    fun saveData(data: ByteArray, metadata: FileMetadata, completion: (FileMetadata, Boolean) -> Unit) {
        // A new scope is made on each call and not kept, so saveData returns before sendData runs,
        // and the log line follows whatever sendData reported to completion.
        val scope = CoroutineScope(dispatcher)
        scope.launch {
            service.sendData(data, metadata, completion)
            OHCLogger.d(TAG, "Data saved successfully")
        }
    }

    suspend fun updatePreparationState(state: InstallProgress) {
        // Suspends the caller until the state is passed on, and shares the dispatcher with
        // saveData so their calls keep their relative order.
        withContext(dispatcher) {
            OHCLogger.d(TAG, "state updating to $state")
            service.onPreparationState(state)
        }
    }

    class AnalyticsListener : AnalyticsCallback {
        override fun onNotification(
            type: String,
            message: String,
            response: String?,
            extraInfo: HashMap<*, *>
        ) {
            // For example, message "Sent" with response "OK" is tracked as "Sent:OK", while a null
            // response tracks just "Sent".
            if (response == null) {
                AnalyticsTracker.trackAction(
                    "sendData",
                    "inAppNotification",
                    message
                )
            } else {
                AnalyticsTracker.trackAction(
                    "sendData",
                    "inAppNotification",
                    "$message:$response"
                )
            }
            OHCLogger.d(TAG,
                "Notification Event: Type: $type, Message: $message, Response: $response, Extra Info: $extraInfo")
        }

        override fun onPageEvent(pageName: String, eventName: String?, extraInfo: HashMap<*, *>) {
            // A null event name counts as a page view; any other name is tracked as an action
            // under "specialEvents".
            if (eventName == null) {
                AnalyticsTracker.trackPage(
                    pageName
                )
            } else {
                AnalyticsTracker.trackAction(
                    "sendData",
                    "specialEvents",
                    eventName
                )
            }
            OHCLogger.d(TAG,
                "Page Event: Page Name: $pageName, Event Name: $eventName, Extra Info: $extraInfo")
        }
    }
}
