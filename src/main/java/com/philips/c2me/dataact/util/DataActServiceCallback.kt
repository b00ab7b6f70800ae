package com.philips.c2me.dataact.util

import app.infra.AppInfra2
import app.setup.AppState
import app.setup.Configuration
import app.setup.DialogAction
import app.setup.ErrorDetails
import app.setup.InstallProgress
import app.setup.OnboardingState
import com.philips.c2me.dataact.filemanager.FileOperationEvent
import com.philips.c2me.dataact.filemanager.FileOperationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows an Interrupted dialog with Retry and Exit, where Retry runs onFileOperation again. The
 * trailing lambda sends each dialog the queue moves on to into AppState progress.
 */
fun handleFileOperationError(errorHandler: DialogQueue, onFileOperation: () -> Unit) {
    errorHandler.enqueue(
        InstallProgress.Interrupted(
            ErrorDetails(),
            DialogAction.Retry { onFileOperation() },
            DialogAction.Exit,
        ),
        isPreparationState = false,
    ) { handleOnNextDialog(it) }
}

fun handleOnNextDialog(it: InstallProgress) {
    // Each call creates a new Main-dispatcher scope, so the progress update runs on the main
    // thread and is not cancelled along with any caller's scope.
    with(CoroutineScope(Dispatchers.Main)) {
        launch {
            AppState.updateProgress(it)
        }
    }
}

/**
 * Reports an error during a file operation, logs it, and handles the error by
 * invoking an error handling mechanism with the appropriate retry action.
 *
 * @param error The error message describing the issue.
 * @param event The file operation event associated with the error.
 * @param errorHandler The dialog queue used to manage error dialogs.
 * @param fileOperationUseCase Contains the logic to execute the file operation.
 */
fun reportFileError(
    error: String,
    event: FileOperationEvent.SaveFile,
    errorHandler: DialogQueue,
    fileOperationUseCase: FileOperationUseCase,
) {
    // Only the first registered logger gets the message. first() throws NoSuchElementException
    // when no logger is registered.
    AppInfra2.getLoggerDelegates().first().debug("FileManager", error)
    handleFileOperationError(errorHandler) {
        // Retry writes the same bytes to the same file, both taken from the event captured here.
        fileOperationUseCase.saveFile(event.byteArray, event.file)
    }
}

/**
 * Handles an error during a file operation by logging the error message
 * and initiating an error handling process.
 *
 * @param error The error message describing the failure.
 * @param errorHandler The dialog queue used to manage error dialogs.
 * @param fileOperationUseCase Contains the logic to execute the file operation.
 */
fun handleError(
    error: String,
    errorHandler: DialogQueue,
    fileOperationUseCase: FileOperationUseCase,
) {
    AppInfra2.getLoggerDelegates().first().debug("FileManager", error)
    handleFileOperationError(errorHandler) {
        // Retry requests the zip again instead of repeating a save.
        fileOperationUseCase.requestZip()
    }
}

/**
 * Finalizes the data act session by performing the following actions:
 * - Clears the application state.
 * - Resets the launch state to the introduction screen.
 * - Cancels all ongoing file operations.
 * - Resets the shared result to null.
 * - Clears the installation progress to null.
 * - Exits the data act service.
 *
 * @param config The [Configuration] used for the session, which holds
 * the exit handler and other session parameters.
 * @param fileOperationUseCase The [FileOperationUseCase] managing file operations, which will cancel queued operations.
 */
fun finishDataActSession(config: Configuration, fileOperationUseCase: FileOperationUseCase) {
    // Each piece of state is reset before onExit runs last, so the exit handler sees a cleared
    // session.
    AppState.clear()
    AppState.launchState = OnboardingState.Introduction()
    fileOperationUseCase.cancelAll()
    AppState.setResult(null)
    // This progress update runs on the calling thread, unlike the Main-dispatched update in
    // handleOnNextDialog.
    AppState.updateProgress(null)
    config.onExit()
}
