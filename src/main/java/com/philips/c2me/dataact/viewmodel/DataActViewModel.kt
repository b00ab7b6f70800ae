/*
 * Bridges the data screens to file operations. It clears cached files on an IO coroutine, deletes
 * the zip folder and reports the outcome as an EventBus event, and asks the use case whether a
 * zipped file exists. It starts a zip request only when a saved file is present and otherwise
 * raises a loading flag that callers observe as a read-only StateFlow.
 */
package com.philips.c2me.dataact.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.philips.c2me.dataact.filemanager.EventBus
import com.philips.c2me.dataact.filemanager.FileOperationEvent
import com.philips.c2me.dataact.filemanager.FileOperationUseCase
import com.philips.c2me.dataact.util.FileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class DataActViewModel : ViewModel() {

    private val eventChannel = EventBus
    private val fileOperationUseCase = FileOperationUseCase()
    private val loadingFlow = MutableStateFlow(false)
    private val loadingStateFlow = loadingFlow.asStateFlow()

    /**
     * Launched in its own IO scope rather than viewModelScope, so clearing the ViewModel does not
     * cancel the cache clearing.
     */
    fun deleteExistingFiles() {
        CoroutineScope(Dispatchers.IO).launch {
            fileOperationUseCase.clearCache()
        }
    }

    /**
     * Each call publishes exactly one event: DeleteFileSuccess when deleteZipFolder returns true,
     * otherwise DeleteFileFailed.
     */
    fun deleteFileEvent() {
        viewModelScope.launch {
            val deleteState = FileManager.deleteZipFolder()
            if (deleteState) {
                eventChannel.publish(FileOperationEvent.DeleteFileSuccess)
            } else {
                eventChannel.publish(FileOperationEvent.DeleteFileFailed)
            }
        }
    }

    fun getLoadingState(): StateFlow<Boolean> {
        return loadingStateFlow
    }

    /**
     * Without a prepared zip the introduction leads straight to the device screen; with one it
     * first shows the file-found screen.
     */
    fun isDirectFlow(): Boolean = !isZipAvailable()

    fun isZipAvailable(): Boolean {
        return fileOperationUseCase.hasZippedFile()
    }

    /**
     * With no saved file, no zip is requested; the loading flag is set to true so observers of
     * getLoadingState can react.
     */
    fun postZipEvent() {
        viewModelScope.launch {
            if (fileOperationUseCase.hasSavedFile()) {
                fileOperationUseCase.requestZip()
            } else {
                loadingFlow.value = true
            }
        }
    }
}
