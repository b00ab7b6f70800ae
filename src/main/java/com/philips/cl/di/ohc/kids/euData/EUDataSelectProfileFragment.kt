/*
 * Runs a data-export flow for the active profile: it gathers brushing sessions from up to three
 * sources and hands each batch to EUDataActService as a JSON file. onViewCreated starts loading,
 * and results come back through onContainerResponse, which stores the profile and handle, wires
 * the Bluetooth listeners and launches the service UI. Extraction runs handle, then local
 * database, then cloud, and starts at the local database when no handle is connected. Each
 * successful save starts the next stage, finishEuData ends the flow, and a failure raises an
 * Interrupted state whose Retry and Continue actions repeat or skip a stage. The shared state is
 * the profile, the handle, the connection flag and the retry counter, changed from both listener
 * callbacks and coroutines.
 */
package com.philips.cl.di.ohc.kids.euData

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.philips.cl.di.ohc.kids.KidsResourceIds
import com.philips.cl.di.ohc.kids.LayoutIds
import com.philips.cl.di.ohc.kids.Localization.CustomResource
import com.philips.cl.di.ohc.kids.Localization.NetworkHelper
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.R
import com.philips.cl.di.ohc.kids.StringResources
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.CallerDataCallback
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession
import com.philips.cl.di.ohc.kids.model.handle.Handle
import com.philips.cl.di.ohc.kids.model.profile.Profile
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper
import com.philips.cl.di.ohc.kids.utils.getTrait
import app.setup.DeviceDetails
import app.setup.DialogAction
import app.setup.DownloadState
import app.setup.ErrorDetails
import app.setup.FileMetadata
import app.setup.InstallProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EUDataSelectProfileFragment : Fragment(), CallerDataCallback {

    /**
     * Set from the Profile response; while it is null, most extraction steps do nothing.
     */
    private var profile: Profile? = null
    /**
     * Filled by the Handle response; its serial number labels every saved file.
     */
    private var handle: Handle? = null
    /**
     * Decides in restartExtraction whether extraction starts at the handle or at the local
     * database; launchEUDataComponent recomputes it and the mark methods flip it.
     */
    private var deviceConnected = false
    private var extractingHandleData = false
    /**
     * Allows exactly one reload of local sessions after a null response; restartExtraction resets
     * it to 0.
     */
    private var retryCount = 0
    private var dataFileCreated = false
    /**
     * Both scopes are created on first use and are independent of the fragment lifecycle; every
     * preparation-state update is posted through mainScope.
     */
    private val ioScope by lazy { CoroutineScope(Dispatchers.IO) }
    private val mainScope by lazy { CoroutineScope(Dispatchers.Main) }
    /**
     * Stays -1 until setStartState is called; a value of 2 makes restartExtraction raise the
     * brushing-started error right after starting handle extraction.
     */
    private var startState = -1
    /**
     * Renamed for the JVM because a property named tag would otherwise generate getTag(), which
     * clashes with Fragment.getTag().
     */
    @get:JvmName("getLogTag") private val tag by lazy { EUDataSelectProfileFragment::class.java.simpleName }
    internal val TAG: String get() = tag
    /**
     * Each listener is built once and reused for every extraction; both receive this fragment so
     * their callbacks can reach its internal methods.
     */
    private val euDataExtractionListener by lazy { SessionCollector(this) }
    private val handleStateListener by lazy { FragmentStateListener(this) }

    /**
     * Dispatches on the request code by the kind of result: a Profile, a Handle, or a list of
     * brushing sessions; each cast throws if a code arrives with another type.
     */
    override fun onContainerResponse(requestCode: Int, responseObj: Any?) {
        when (requestCode) {
            133 -> {
                // A null response leaves any earlier profile in place; the Bluetooth wiring below
                // happens only when the profile has a handle.
                responseObj?.let { profile = it as Profile }
                profile?.let { activeProfile ->
                    activeProfile.handle?.let { profileHandle ->
                        val s4kBleHelper = OHCApplication.getS4kBleHelper()
                        // Without BLUETOOTH_CONNECT no device listeners are attached, but the
                        // handle record is still fetched.
                        if (hasBluetoothPermission()) {
                            s4kBleHelper.attachToS4kDevice(profileHandle)
                            s4kBleHelper.attachHandleStateListener(
                                profileHandle, handleStateListener)
                            s4kBleHelper.setBluetoothCurrentStateListener(object : EuDataFetchCallback {
                                override fun onFetchStarted() {}

                                // When the Bluetooth state listener reports a completed fetch, the
                                // handle is treated as disconnected.
                                override fun onFetchCompleted() {
                                    markHandleDisconnected()
                                }

                            })
                        }
                        fetchHandleForProfile(profile!!)
                    }
                }
                // Runs even when no profile arrived, so the service UI is launched in every case.
                launchEUDataComponent()
            }


            104 -> responseObj?.let {
                handle = it as Handle
            }

            // A non-null list is written as the app-storage file; a null one triggers one reload
            // and then falls through to the cloud stage.
            49 -> responseObj?.let {
                mainScope.launch {
                    @Suppress("UNCHECKED_CAST")
                    saveLocalDbData(it as List<BrushingSession>)
                }
            } ?: run {
                // Example: the first null with a profile loaded sets retryCount to 1 and reloads;
                // a second null goes to extractDataFromCloud.
                if (retryCount == 0 && profile != null) {
                    profile?.let {
                        retryCount++
                        loadBrushingSessions(it)
                    }
                } else mainScope.launch {
                    extractDataFromCloud()
                }
            }
        }
    }

    fun hasBluetoothPermission(): Boolean {
        // Falls back to the application context when the fragment is detached, so the check still
        // works from listener callbacks.
        val context = this.context ?: OHCApplication.getInstance().applicationContext
        val permissionCheck = ContextCompat.checkSelfPermission(
            context, Manifest.permission.BLUETOOTH_CONNECT)
        return permissionCheck == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Acts only when the first listed device is still shown as connected, and then replaces the
     * selected device with a disconnected entry.
     */
    internal fun markHandleDisconnected() {
        deviceConnected = false
        if (EUDataActService.deviceList.isNotEmpty() && EUDataActService.deviceList[0].isDeviceConnected) {
            activity?.let { activity ->
                EUDataActService.setSelectedDevice(DeviceDetails(
                    getString(StringResources.sonicare_for_kids),
                    0,
                    AppCompatResources.getDrawable(
                        activity, KidsResourceIds.sonicare_handle)!!,
                    true,
                    false))
                // The Interrupted state offers Restart with an empty action and Continue, which
                // skips straight to the cloud stage.
                mainScope.launch {
                    val customResource = resources as CustomResource
                    EUDataActService.updatePreparationState(
                        InstallProgress.Interrupted(ErrorDetails(
                            customResource.getResString("DATA_ACT_HANDLE_DISCONNECTION_TITLE"),
                            customResource.getResString("DATA_ACT_HANDLE_DISCONNECTION_SUBTITLE"),
                            customResource.getResString("DATA_ACT_HANDLE_DISCONNECTION_DESCRIPTION")), DialogAction.Restart {
                        }, DialogAction.Continue {
                            extractDataFromCloud()
                        }))
                }
            }
        }
    }

    /**
     * Only refreshes the selected device when the first entry is shown as disconnected, and raises
     * no dialog.
     */
    internal fun markHandleConnected() {
        deviceConnected = true
        if (EUDataActService.deviceList.isNotEmpty()) {
            if (!EUDataActService.deviceList[0].isDeviceConnected) {
                activity?.let { activity ->
                    EUDataActService.setSelectedDevice(DeviceDetails(
                        getString(StringResources.sonicare_for_kids),
                        0,
                        AppCompatResources.getDrawable(
                            activity, KidsResourceIds.sonicare_handle)!!,
                        true,
                        true))
                }
            }
        }
    }

    /**
     * Called through the service's restart callback: a connected handle starts the handle stage,
     * otherwise extraction begins at the local database.
     */
    internal fun restartExtraction() {
        retryCount = 0
        if (deviceConnected) {
            startHandleDataExtraction()
            if (startState == 2) {
                brushingStartedError()
            }
        } else extractDataFromLocalDb()
    }

    /**
     * Requests the active profile without brushing history; the result comes back asynchronously
     * through onContainerResponse, and nothing happens once the fragment has no activity.
     */
    private fun loadActiveProfile() {
        val activity = activity ?: return
        (activity.application as OHCApplication).taskHandler.profileContainerHelper.getProfileDetailsForIdWithoutBrushingHistory(
            this,
            SharedPreferencesHelper.getInstance(context).activeProfileId,
            activity.contentResolver)
    }

    /**
     * Looks up the stored handle by the profile's handle serial; the result arrives as a Handle
     * response.
     */
    private fun fetchHandleForProfile(profile: Profile) {
        val activity = activity ?: return
        profile.handle?.let { serialNr ->
            (activity.application as OHCApplication).taskHandler.handleContainerHelper.getHandleForId(
                this, serialNr, activity.contentResolver)
        }
    }

    /**
     * Asynchronous; the session list, or null, returns through the branch that saves local data or
     * retries.
     */
    private fun loadBrushingSessions(profile: Profile) {
        val activity = activity ?: return
        (activity.application as OHCApplication).taskHandler.brushingSessionContainerHelper.getAllBrushingSessions(
            this, profile, activity.contentResolver)
    }

    /**
     * Resets deviceConnected, then recomputes it from the BLE helper, so a missing permission or a
     * missing handle counts as disconnected.
     */
    private fun launchEUDataComponent() {
        val activity = activity ?: return
        deviceConnected = false
        profile?.handle?.let { profileSerial ->
            OHCApplication.getS4kBleHelper()?.let { s4kBleHelper ->
                if (hasBluetoothPermission()) {
                    deviceConnected = s4kBleHelper.isDeviceConnected(profileSerial)
                }
            }
        }

        // The handle is offered as a device only when the profile carries a non-empty
        // s4kEnabledDate trait.
        if (getTrait("s4kEnabledDate", profile?.traits).isNotEmpty()) {
            EUDataActService.setSelectedDevice(DeviceDetails(
                getString(StringResources.sonicare_for_kids),
                0,
                AppCompatResources.getDrawable(activity, KidsResourceIds.sonicare_handle)!!,
                true,
                deviceConnected))
        }
        // Registers restartExtraction as the start/restart action and exitFragment as the exit
        // action.
        EUDataActService.createService(
            activity, EUDataActService.deviceList, {
                restartExtraction()
            }, {
                exitFragment()
            })
        EUDataActService.launchDataAct(activity, { IntroScreenComposable() })
        // Called after launch so an existing data file is checked in the background.
        checkAndDeleteExistingFile()
    }

    /**
     * Runs loadData on the IO dispatcher and records whether a file exists; if one exists for a
     * profile other than the one stored by finishEuData, it calls connectService and clears the
     * flag.
     */
    private fun checkAndDeleteExistingFile() {
        ioScope.launch {
            val result = EUDataActService.loadData()
            setDataFileCreated(result)
            profile?.let { activeProfile ->
                if (activeProfile.profileID != SharedPreferencesHelper.getInstance(context).euDataFileCreatedForProfile && isDataFileCreated) {
                    EUDataActService.connectService()
                    setDataFileCreated(false)
                }
            }
        }
    }

    /**
     * Does nothing without a profile handle; the extracting flag stays true until saveHandleData
     * clears it.
     */
    private fun startHandleDataExtraction() {
        profile?.handle?.let { profileHandle ->
            val s4kBleHelper = OHCApplication.getS4kBleHelper()
            s4kBleHelper.setSessionListener(profileHandle, euDataExtractionListener)
            extractingHandleData = true
            mainScope.launch {
                EUDataActService.updatePreparationState(
                    InstallProgress.InProgress(DownloadState.DownloadFromDevice()))
                // Read once the stage is in progress: sendData drops what comes before.
                s4kBleHelper.readEuDataOfflineSessions(profileHandle)
            }
        }
    }

    /**
     * Used both as the step after a handle save and as the starting point when no handle is
     * connected.
     */
    internal fun extractDataFromLocalDb() {
        profile?.let { activeProfile ->
            mainScope.launch {
                EUDataActService.updatePreparationState(
                    InstallProgress.InProgress(DownloadState.DownloadFromDevice()))
                // Loaded once the stage is in progress: sendData drops what comes before.
                loadBrushingSessions(activeProfile)
            }
        }
    }

    /**
     * repeatOnLifecycle defers finish() until the fragment is resumed, so an exit requested while
     * paused runs when the fragment returns.
     */
    private fun exitFragment() {
        activity?.let { activity ->
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Posts DownloadComplete and then Finished in that order, then stores the profile id so a
     * later launch can tell which profile the file belongs to.
     */
    internal fun finishEuData() {
        mainScope.launch {
            EUDataActService.updatePreparationState(InstallProgress.InProgress(
                DownloadState.DownloadComplete))
            EUDataActService.updatePreparationState(InstallProgress.Finished)
            profile?.let { profile ->
                SharedPreferencesHelper.getInstance(context)
                    .setEuDataFileCreatedForProfile(profile.profileID)
            }
        }
    }

    /**
     * Final stage: without both data consent and a login it finishes at once; offline it offers
     * retry or finish; otherwise it restores borealisbrushing moments and converts them.
     */
    internal fun extractDataFromCloud() {
        // The state update is posted asynchronously, while the checks below run immediately on the
        // calling thread.
        mainScope.launch {
            EUDataActService.updatePreparationState(
                InstallProgress.InProgress(DownloadState.DownloadFromCloud()))
        }

        val isDataConsentGiven =
            SharedPreferencesHelper.getInstance(context).isDataConsentGiven
        val isUserLoggedIn = UserSessionHelper.isUserLoggedIn()

        if (!(isDataConsentGiven && isUserLoggedIn)) {
            finishEuData()
        } else {
            if (!NetworkHelper.isNetworkAvailable(context)) {
                showServerError(
                    { extractDataFromCloud() },
                    { finishEuData() })
            } else {
                val app = OHCApplication.getInstance()
                app.dataCoreManager.restoreEuData("borealisbrushing",
                    object : EuDataConsentCallback {
                        override fun onConsentsLoaded(momentList: List<Moment>?) {
                            OHCLogger.d(tag, momentList.toString())
                            momentList?.let {
                                convertMomentsToSessions(momentList)
                            }
                        }

                        // Any import error shows the server-error dialog with the same retry and
                        // finish choices as the offline case.
                        override fun onConsentError(importError: Int) {
                            OHCLogger.d(tag, importError.toString())
                            showServerError(
                                { extractDataFromCloud() },
                                { finishEuData() })
                        }
                    })
            }
        }
    }

    /**
     * Keeps only moments for the current profile and kids brush type; a moment that throws is
     * logged and skipped, so one bad entry does not lose the rest.
     */
    private fun convertMomentsToSessions(momentList: List<Moment>) {
        val sessionList: MutableList<BrushingSession> = ArrayList<BrushingSession>()
        // With no profile the id is empty, so only moments whose profileuuid value is also empty
        // can match.
        val profileId = profile?.profileID ?: ""

        for (moment in momentList) {
            try {
                if (isProfileMoment(moment, profileId)) {
                    momentToBrushingSession(moment)?.let { sessionList.add(it) }
                }
            } catch (e: Exception) {
                OHCLogger.e(tag, "EU Data: Error while converting moment to brushing session", e)
            }
        }

        saveCloudBrushingData(sessionList)
    }

    /**
     * Both details must occur in the same moment: profileuuid is matched exactly, and brushtype
     * ignores case, so "s4KIDS" passes. The loop stops as soon as both are found.
     */
    private fun isProfileMoment(moment: Moment, profileId: String): Boolean {
        var hasProfileUuid = false
        var hasS4kKidsType = false

        for (momentDetail in moment.momentDetails) {
            if (momentDetail.type == "profileuuid" &&
                momentDetail.value == profileId) {
                hasProfileUuid = true
            }
            if (momentDetail.type == "brushtype" &&
                momentDetail.value.equals("S4kids", ignoreCase = true)) {
                hasS4kKidsType = true
            }
            if (hasProfileUuid && hasS4kKidsType) break
        }

        return hasProfileUuid && hasS4kKidsType
    }

    /**
     * Builds the session from detail and measurement values keyed by name; absent keys leave the
     * BrushingSession defaults.
     */
    private fun momentToBrushingSession(moment: Moment): BrushingSession? {
        val session = BrushingSession()
        return try {
            val momentMap = detailsToMap(moment)
            addMeasurementsToMap(moment, momentMap)

            session.apply {
                uuid = momentMap["localsessionuuid"]
                profileUUID = momentMap["profileuuid"]
                momentMap["sessionid"]?.let {
                    sessionId = it.toInt()
                }
                dateTimeLocal = momentMap["datetimelocal"]
                dateTime = momentMap["datetime"]

                momentMap["routinenumber"]?.let {
                    routineNumber = it.toInt()
                }

                momentMap["durationroutine"]?.let {
                    // Durations may carry decimals, so they are parsed as doubles and truncated:
                    // "119.8" becomes 119.
                    durationRoutine = it.toDouble().toInt()
                }

                momentMap["intensitynumber"]?.let {
                    intensityNumber = it.toInt()
                }

                momentMap["durationbrushing"]?.let {
                    durationBrushing = it.toDouble().toInt()
                }
            }

            // A malformed number anywhere makes the whole moment return null rather than a partial
            // session.
            session
        } catch (e: Exception) {
            OHCLogger.e(tag, "Error while converting moment to brushing session", e)
            null
        }
    }

    /**
     * An empty result skips file creation and finishes directly; otherwise the sessions go into
     * the cloud-storage file, and a failed save offers to retry the cloud stage or finish.
     */
    private fun saveCloudBrushingData(sessionList: List<BrushingSession>) {
        if (sessionList.isEmpty()) {
            finishEuData()
            return
        }
        val fileContent = buildJsonPayload(sessionList).toString().toByteArray()
        // Falls back to an empty serial while the Handle response has not set handle.
        val serialNumber = handle?.serialNumber ?: ""
        val metadata = FileMetadata(serialNumber, "CloudSessionStorage",
            "CloudBrushing.txt")

        EUDataActService.saveData(fileContent, metadata) { _, result ->
            if (result) {
                finishEuData()
            } else {
                showError({ extractDataFromCloud() }, { finishEuData() })
            }
        }
    }

    /**
     * Unlike the cloud save there is no empty check, so an empty list is written as {}. Success
     * moves on to the cloud stage; failure offers to retry the local stage or continue to the
     * cloud.
     */
    internal fun saveLocalDbData(sessionList: List<BrushingSession>) {
        val fileContent = buildJsonPayload(sessionList).toString().toByteArray()
        val serialNumber = handle?.serialNumber ?: ""
        val metadata = FileMetadata(serialNumber, "AppSessionStorage",
            "AppBrushing.txt")

        EUDataActService.saveData(fileContent, metadata) { _, result ->
            if (result) {
                extractDataFromCloud()
            } else showError(
                { extractDataFromLocalDb() }, { extractDataFromCloud() })
        }
    }

    /**
     * Receives the sessions read from the handle; the extracting flag is cleared first, so
     * isExtractingHandleData is false even when the save fails.
     */
    internal fun saveHandleData(brushingSessionList: List<BrushingSession>) {
        extractingHandleData = false

        val fileContent = buildJsonPayload(brushingSessionList).toString().toByteArray()
        val serialNumber = handle?.serialNumber ?: ""
        val metadata = FileMetadata(serialNumber, "HandleSessionStorage",
            "Brushing.txt")
        EUDataActService.saveData(fileContent, metadata) { _, result ->
            if (result) {
                //start data sync with local DB
                extractDataFromLocalDb()
                //disconnect handle
                disconnectHandle()
            } else {
                // Retry reads the handle again; Continue moves on to the local database stage.
                showError({ startHandleDataExtraction() }, { extractDataFromLocalDb() })
            }
        }
    }

    /**
     * Runs after the handle file is saved; does nothing when the profile has no handle.
     */
    fun disconnectHandle() {
        profile?.handle?.let { serial ->
            val s4kBleHelper = OHCApplication.getS4kBleHelper()
            s4kBleHelper.attachHandleStateListener(serial, null)
            s4kBleHelper.disconnectDevice(serial)
        }
    }

    /**
     * Shows the intro text, replacing <Profile_name> in the subtitle with the profile's user name,
     * or with nothing when no profile is loaded.
     */
    @Composable
    fun IntroScreenComposable() {
        val customResource = resources as CustomResource
        val dataContent2 = customResource.getResString("DATA_ACT_SETTINGS2_DESC")
        var dataSubContent2 = customResource.getResString("DATA_ACT_SETTINGS2_SUBTITLE")
        if (dataSubContent2!!.contains("<Profile_name>", true)) {
            dataSubContent2 =
                dataSubContent2.replace("<Profile_name>", profile?.userName ?: "", false)
        }
        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = dataSubContent2,
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.body1,
                modifier = Modifier)
            Text(text = dataContent2!!,
                color = Color.Black,
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier)
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflates the compose-view layout; the profile load starts only once this view exists.
        return inflater.inflate(LayoutIds.layout_compose_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the chain: profile, then handle and device wiring, then service launch.
        loadActiveProfile()
    }

    /**
     * Shows an Interrupted state without action buttons, using app string resources rather than
     * CustomResource keys.
     */
    fun brushingStartedError() {
        mainScope.launch {
            val app = OHCApplication.getInstance()
            val errorDetails = ErrorDetails(app.getString(R.string.error_brushing_title),
                null,
                app.getString(R.string.brushingStarted_duringDataExtraction))

            EUDataActService.updatePreparationState(InstallProgress.Interrupted(errorDetails))
        }
    }

    /**
     * Save-failure dialog; each caller passes its own retry step and its own next stage as
     * Continue.
     */
    fun showError(onRetry: () -> Unit, onContinue: () -> Unit) {
        mainScope.launch {
            val customResource = OHCApplication.getInstance().resources as CustomResource
            val errorDetails = ErrorDetails(
                customResource.getResString("DATA_ACT_DIALOG_NO_NETWORK_FIND_TITLE"),
                customResource.getResString("DATA_ACT_DIALOG_NO_NETWORK_FIND_SUBTITLE"),
                customResource.getResString("DATA_ACT_DIALOG_NO_NETWORK_FIND_DESCRIPTION"))

            EUDataActService.updatePreparationState(InstallProgress.Interrupted(errorDetails,
                DialogAction.Retry { onRetry.invoke() },
                DialogAction.Continue { onContinue.invoke() }))
        }
    }

    /**
     * Same shape as showError but with the unable-to-reach texts; used for offline and cloud
     * import errors.
     */
    fun showServerError(onRetry: () -> Unit, onContinue: () -> Unit) {
        mainScope.launch {
            val customResource = OHCApplication.getInstance().resources as CustomResource
            val errorDetails = ErrorDetails(
                customResource.getResString("DATA_ACT_DIALOG_NO_NETWORK_UNABLE_TITLE"),
                customResource.getResString("DATA_ACT_DIALOG_NO_NETWORK_UNABLE_SUBTITLE"),
                customResource.getResString("DATA_ACT_DIALOG_NO_NETWORK_UNABLE_DESCRIPTION"))

            EUDataActService.updatePreparationState(InstallProgress.Interrupted(errorDetails,
                DialogAction.Retry { onRetry.invoke() },
                DialogAction.Continue { onContinue.invoke() }))
        }
    }

    /**
     * Undoes the Bluetooth wiring made in the Profile response, then stops the service and clears
     * its device list.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        profile?.handle?.let { serial ->
            val s4kBleHelper = OHCApplication.getS4kBleHelper()
            s4kBleHelper.detachFromS4kDevice(serial)
            s4kBleHelper.attachHandleStateListener(serial, null)
            s4kBleHelper.setBluetoothCurrentStateListener(null)
        }
        EUDataActService.stopService()
        EUDataActService.clearDevices()
    }

    /**
     * Returns {} for no sessions, otherwise {"stored_brushing_list":[...]} with every numeric
     * field converted to text, so durationBrushing 120 becomes "120".
     */
    private fun buildJsonPayload(brushingSessionList: List<BrushingSession>): JsonObject {
        if (brushingSessionList.isEmpty()) {
            return JsonObject()
        }

        val sessionList = brushingSessionList.map { brushingSession ->
            EuDataSession(brushingSession.sessionId.toString(),
                brushingSession.dateTimeLocal,
                brushingSession.durationBrushing.toString(),
                brushingSession.durationRoutine.toString(),
                brushingSession.intensityNumber.toString(),
                brushingSession.routineNumber.toString())
        }

        // Serialize the list into the "stored_brushing_list" field
        val sessionListJson = Gson().toJsonTree(sessionList)
        return JsonObject().apply {
            add("stored_brushing_list", sessionListJson)
        }
    }

    /**
     * Written from the IO coroutine in checkAndDeleteExistingFile.
     */
    fun setDataFileCreated(isCreated: Boolean) {
        dataFileCreated = isCreated
    }

    /**
     * Only the value 2 has an effect, checked in restartExtraction.
     */
    fun setStartState(state: Int) {
        startState = state
    }

    val isDataFileCreated: Boolean
        get() = dataFileCreated

    /**
     * True from the start of a handle read until saveHandleData runs.
     */
    val isExtractingHandleData: Boolean
        get() = extractingHandleData
}
