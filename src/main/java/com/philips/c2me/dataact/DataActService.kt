package com.philips.c2me.dataact

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.philips.c2me.dataact.filemanager.FileOperationUseCase
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.util.DialogQueue
import com.philips.c2me.dataact.util.EncryptedPrefs
import com.philips.c2me.dataact.util.finishDataActSession
import com.philips.c2me.dataact.util.handleError
import com.philips.c2me.dataact.util.reportFileError
import app.infra.AppInfra2
import app.infra.NoOpLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.ClickAction
import app.setup.AppState
import app.setup.Configuration
import app.setup.DlsThemeModel
import app.setup.ErrorDetails
import app.setup.FileMetadata
import app.setup.InstallProgress
import app.setup.OnboardingState

/**
 * Service class for DataAct operations.
 * The service provides methods to handle device data and launch the DataAct activity.
 */
class DataActService(
    context: Context,
    configuration: Configuration
): DataActApi{

    private val fileOperationUseCase = FileOperationUseCase()

    private val stateChannel = DialogQueue()

    val serverErrorState =
        with(context) {
            ErrorDetails(
                getString(R.string.something_went_wrong_text),
                getString(R.string.server_notreachable_error_subtitle),
                getString(R.string.server_notreachable_error_description), notificationMessage = "something went wrong"
            )
        }

    val unexpectedErrorState =
        with(context) {
            ErrorDetails(
                getString(R.string.something_went_wrong_text),
                getString(R.string.something_went_wrong_subtitle),
                getString(R.string.unexpected_error_text), notificationMessage = "something went wrong"
            )
        }

    init {

        // Copying keeps every other configuration field, but onExit always finishes the session
        // with this service's own fileOperationUseCase.
        AppState.configuration = configuration.copy(onExit = {
            finishDataActSession(configuration, fileOperationUseCase)
        })

        // A no-op logger delegate is registered at construction. Callers can add their own through
        // setLogger.
        setLogger(NoOpLogger())
        EncryptedPrefs.initialize(context)

        AppState.descriptionText = context.cacheDir.absolutePath

        // The listeners run on a new IO scope that this service never cancels. File errors go
        // through reportFileError and other errors through handleError, and both share
        // stateChannel.
        fileOperationUseCase.registerListeners(
            CoroutineScope(Dispatchers.IO),
            { error, event ->
                reportFileError(
                    error,
                    event,
                    stateChannel,
                    fileOperationUseCase
                )
            },
            { error ->
                handleError(
                    error,
                    stateChannel,
                    fileOperationUseCase
                )
            }
        )

        AppState.titleText = context.filesDir.absolutePath
        AppState.footerText =
            context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    override fun launchAsActivity(
        context: Context,
        dlsThemeModel: DlsThemeModel,
        launchState: OnboardingState,
        deviceConnectCallback: ((Boolean) -> Unit)?
    ) {
        // This cleanup is not awaited, so the activity can start before old files are deleted. Old
        // files are deleted before the current file.
        CoroutineScope(Dispatchers.IO).launch {
            DeleteFileHelper.deleteUnnecessaryFiles()
            fileOperationUseCase.deleteFile()
        }

        // These are set before startActivity, so they are in place when the activity is created.
        AppState.deviceSelectionCallback = deviceConnectCallback
        AppState.launchState = launchState
        AppState.dlsThemeModel = dlsThemeModel

        val intent = Intent(context, DataActActivity::class.java)
        context.startActivity(intent)
    }

    override fun dismiss() {

        // Only the first non-null target is closed. A non-Activity context closes nothing and
        // skips both nav controllers.
        if (AppState.appContext != null) {
            val context = AppState.appContext
            if(context is Activity){
                context.finish()
            }
        }else if(AppState.navController != null){
            // Non-inclusive, so the nav graph's own entry stays on the back stack.
            AppState.navController!!.popBackStack(
                R.id.data_act_nav_graph,
                false
            )
        }else if(AppState.rootNavController != null){
            // Inclusive, so the "data_act" entry itself is removed as well.
            AppState.rootNavController!!.popBackStack("data_act", true)
        }

        // This runs in every case, including when nothing was closed.
        finishDataActSession(AppState.configuration, fileOperationUseCase)
    }

    override suspend fun processPendingFiles() {
        fileOperationUseCase.clearCache()
    }

    /**
     * Checks if there is pending data to be processed.
     * @return True if data is pending, false otherwise.
     */
    override suspend fun getPendingCount(): Boolean =
        fileOperationUseCase.hasZippedFile()

    /**
     * Sends data to the DataAct service for processing.
     * The data is only saved while preparation is in progress.
     *
     * @param data The byte array containing the data to be sent.
     * @param metadata The metadata describing the data.
     * @param host Called with the metadata and the result once the file is written.
     */
    override suspend fun sendData(
        data: ByteArray,
        metadata: FileMetadata,
        host: (FileMetadata, Boolean) -> Unit
    ) {
        // The host is updated on every call, even when the data is dropped.
        AppState.host = host
        // Data that arrives when preparation is not InProgress is discarded without any error.
        if (AppState.progressFlow.value is InstallProgress.InProgress) {
            fileOperationUseCase.saveFile(data, metadata)
        }
    }

    /**
     * Sets the logger for the DataAct service.
     * @param logger The [ClickAction] logger to be used for logging.
     */
    override fun setLogger(logger: ClickAction) {
        AppInfra2.addLoggerDelegate(logger)
    }

    /**
     * Handles the preparation state of the DataAct service.
     * @param nextPreparationState The next preparation state.
     */
    override suspend fun onPreparationState(nextPreparationState: InstallProgress) {
        // Interrupted states go through the same queue as the error dialogs instead of being
        // applied at once.
        if(nextPreparationState is InstallProgress.Interrupted){
            stateChannel.enqueue(nextPreparationState, true) { AppState.updateProgress(it) }
        } else {
            AppState.updateProgress(nextPreparationState)
        }
    }
}
