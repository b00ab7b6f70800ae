/*
 * Events sent over EventBus: a save request with its bytes and metadata, two delete outcomes, and
 * a zip request.
 */
package com.philips.c2me.dataact.filemanager

import app.setup.FileMetadata

sealed class FileOperationEvent {
    data class SaveFile(val byteArray: ByteArray, val file: FileMetadata) : FileOperationEvent()
    data object DeleteFileSuccess : FileOperationEvent()
    data object DeleteFileFailed : FileOperationEvent()
    data object Zip : FileOperationEvent()
}
