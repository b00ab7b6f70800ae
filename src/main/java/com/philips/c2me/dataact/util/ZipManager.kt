/*
 * Writes the folder named by buildStoragePath into an archive at that path plus ".zip", walking it
 * through addFolder and addEntry. Both zip and createZip call buildStoragePath, and each call
 * saves the same epoch time before building the name. The Android 14 path callback is set before
 * the archive is reopened to check for content.
 */
package com.philips.c2me.dataact.util

import android.os.Build
import dalvik.system.ZipPathValidator
import app.infra.AppInfra2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * Zips the DataAct storage folder.
 *
 * [zip] runs [createZip] and retries on [IOException] while attempts remain. Once they are used up
 * it clears old files through [FileManager] and returns a failure message. On success
 * [handleSuccess] cleans up through [DeleteFileHelper].
 */
object ZipManager {

    /**
     * With this default, createZip runs at most twice: the first IOException recurses with 0
     * retries, and the second returns the message.
     */
    private const val MAX_ZIP_ATTEMPTS = 1

    suspend fun zip(
        fileDirPath: String,
        epochTime: Long,
        retries: Int = MAX_ZIP_ATTEMPTS
    ): String? {
        return try {
            val path = buildStoragePath(fileDirPath, epochTime)
            val file = File(path + ".zip")

            createZip(file, fileDirPath, epochTime)
        } catch (e: IOException) {
            // An empty archive also lands here, because handleSuccess throws IOException.
            failureMessage("zip operation failed.", retries)?.also {
                FileManager.autoDeleteOldFiles(fileDirPath)
            } ?: zip(fileDirPath, epochTime, retries - 1)
        }
    }

    /**
     * For example, retries 1 gives null and 0 gives the message, or "" when the message is null.
     */
    fun failureMessage(message: String?, retries: Int) =
        if (retries > 0) null else (message ?: "")

    suspend fun createZip(file: File, fileDirPath: String, epochTime: Long): String? {
        if (!file.exists()) {
            file.createNewFile()
        }

        val folderName = buildStoragePath(fileDirPath, epochTime)
        // Closing the ZipOutputStream in use also closes this stream.
        val fos = FileOutputStream(file.absolutePath)

        ZipOutputStream(fos).use { zos ->
            val lf = File(folderName)
            addFolder(lf, zos)
        }

        registerPathCallback(fileDirPath, epochTime)

        val zipFile = ZipFile(file)
        val hasContent = hasContent(zipFile)
        zipFile.close()

        return handleSuccess(hasContent)
    }

    fun addFolder(deviceFolder: File, zos: ZipOutputStream) {
        if (deviceFolder.isDirectory) {
            deviceFolder.walkTopDown().forEach { file ->
                addEntry(file, deviceFolder, zos)
            }
        }
    }

    /**
     * Throws if the zip has no content; otherwise cleans up through [DeleteFileHelper] and
     * returns `null`.
     */
    suspend fun handleSuccess(hasContent: Boolean): String? {
        if (!hasContent) {
            AppInfra2.getLoggerDelegates().first()
                .debug("FileManager", "Zip file is empty")
            throw IOException("Zip file is empty")
        }
        AppInfra2.getLoggerDelegates().first()
            .debug("FileManager", "Zip file created successfully")
        // Runs only after content is confirmed, so the folder stays when the archive is empty.
        DeleteFileHelper.deleteDataActFolder()
        return null
    }

    // Register path callback only on Android 14 or later
    fun registerPathCallback(fileDirPath: String, epochTime: Long) {
        // ZipPathValidator exists only from API 34, so older devices skip the call.
        if (isAndroid14OrLater()) {
            ZipPathValidator.setCallback(
                PathCallback(fileDirPath, epochTime)
            )
        }
    }

    fun isAndroid14OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    fun addEntry(file: File, deviceFolder: File, zos: ZipOutputStream) {
        // For example, folder Name with file Name/logs/a.txt gives the entry logs/a.txt.
        // Directories get a trailing separator, and the walked folder itself has an empty relative
        // name.
        val relativePath = file.absolutePath.removePrefix(deviceFolder.absolutePath).removePrefix(File.separator)
        zos.putNextEntry(
            ZipEntry(
                relativePath + if (file.isDirectory) File.separator else ""
            )
        )
        if (file.isFile) {
            file.inputStream().use { fis -> fis.copyTo(zos) }
        }
        zos.closeEntry()
    }

    /**
     * Counts only files with a nonzero size, so an archive of directories or empty files fails.
     */
    private fun hasContent(zipFile: ZipFile) = zipFile.entries().toList().any { it.size != 0L && !it.isDirectory }
}
