/*
 * Turns save and zip requests into file writes and zipping by way of EventBus. Callers first call
 * registerListeners with a scope and failure callbacks. After that, saveFile and requestZip
 * publish events whose listeners launch coroutines in that scope, and each coroutine is tracked in
 * pendingJobs. Writes and the zip all use AppState.titleText as the directory and share one
 * creation timestamp. cancelAll cancels the tracked jobs and clears every EventBus subscription,
 * including ones that other code registered.
 */
package com.philips.c2me.dataact.filemanager

import app.setup.AppState
import app.setup.FileMetadata
import app.setup.ZipState
import com.philips.c2me.dataact.util.FileManager
import com.philips.c2me.dataact.util.ZipManager
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FileOperationUseCase() {

    /**
     * Set once per instance, so every file saved and the zip made by this use case carry the same
     * epoch-second timestamp.
     */
    private val createdAtEpochSeconds: Long = Instant.now().epochSecond

    private val pendingJobs = mutableListOf<Job>()

    fun saveFile(fileData: ByteArray, fileMetadata: FileMetadata) {
        // An empty payload is dropped silently, with no event published and no failure callback.
        if (fileData.isNotEmpty()) {
            EventBus.publish(
                FileOperationEvent.SaveFile(fileData, fileMetadata)
            )
        }
    }

    fun requestZip() {
        EventBus.publish(FileOperationEvent.Zip)
    }

    fun registerListeners(
        scope: CoroutineScope,
        onSaveFileFailed: (String, FileOperationEvent.SaveFile) -> Unit,
        onZipFailed: (String) -> Unit,
    ) {
        // The SaveFile instance only serves as a key; listeners are matched by event type when publishing.
        EventBus.subscribe(FileOperationEvent.SaveFile(ByteArray(0), FileMetadata("", "", "", false))) { saveEvent ->
            handleSaveFileEvent(saveEvent, scope, onSaveFileFailed)
        }
        EventBus.subscribe(FileOperationEvent.Zip) {
            handleZipEvent(scope, onZipFailed)
        }
    }

    fun cancelAll() {
        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()
        EventBus.clear()
    }

    fun hasSavedFile(): Boolean {
        return FileManager.hasDataActFile(AppState.titleText)
    }

    suspend fun clearCache() = FileManager.deleteZipFolder()

    fun hasZippedFile(): Boolean {
        return FileManager.hasZipFile(AppState.titleText)
    }

    fun handleSaveFileEvent(
        saveEvent: FileOperationEvent,
        scope: CoroutineScope,
        onSaveFileFailed: (String, FileOperationEvent.SaveFile) -> Unit,
    ) {
        val event = saveEvent as FileOperationEvent.SaveFile
        val job = scope.launch {
            // A non-null return from writeDataToFile is an error message, which is passed to the
            // failure callback along with the original event.
            FileManager.writeDataToFile(saveEvent.byteArray, saveEvent.file, AppState.titleText, createdAtEpochSeconds)?.let { error ->
                onSaveFileFailed(error, event)
            }
        }
        pendingJobs.add(job)
    }

    fun handleZipEvent(scope: CoroutineScope, onZipFailed: (String) -> Unit) {
        val job = scope.launch {
            // A null result from zip means success and sets ZipSuccess on AppState; a non-null
            // string goes to onZipFailed instead.
            ZipManager.zip(fileDirPath = AppState.titleText, epochTime = createdAtEpochSeconds)?.let { error ->
                onZipFailed(error)
            } ?: run {
                AppState.setResult(ZipState.ZipSuccess)
            }
        }
        pendingJobs.add(job)
    }

    suspend fun deleteFile() {
        FileManager.autoDeleteOldFiles(AppState.titleText)
    }
}
