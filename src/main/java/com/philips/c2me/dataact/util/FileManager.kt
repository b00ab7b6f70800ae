package com.philips.c2me.dataact.util

import app.infra.AppInfra2
import app.setup.AppState
import app.setup.FileMetadata
import app.setup.InstallProgress
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.time.Instant

object FileManager {
    /**
     * Retrieves the first file in the specified storage directory within the "DataAct" folder.
     * This can be any file, regardless of its extension.
     *
     * @param storageDir The directory where the files are stored.
     * @return The first file found in the "DataAct" folder, or null if no files exist.
     */
    private fun getFirstDataActFile(storageDir: String?): File? {
        // A null storageDir is concatenated as the text "null", so the path becomes
        // "null/DataAct".
        val dataActFolder =
            File(storageDir + File.separator + "DataAct")
        val files = dataActFolder.listFiles()
        // listFiles order is not defined, so "first" is whichever entry the file system lists
        // first. The result is null when the folder is missing or empty.
        return files?.firstOrNull()
    }

    /**
     * Automatically deletes old files if they exceed the specified retention period in days.
     * The configuration specifies how many days files should be kept before they are deleted.
     *
     * @param storageDir The directory where old files are stored.
     */
    suspend fun autoDeleteOldFiles(storageDir: String) {
        // Delete temporary data act folder if it exists
        DeleteFileHelper.deleteDataActFolder()
        try {
            val retainDays = AppState.configuration.autoDeleteAfterDays
            // Example: 30 days gives 30*24*60*60 = 2,592,000 seconds. This is Int arithmetic, so
            // more than 24,855 days overflows.
            val retainDurationInSecondsInt = retainDays * 24 * 60 * 60
            // Get the first data act ZIP file in the storage directory
            val zipFile = findZipFile(storageDir)
            // Expiry is measured from FileNames.getSavedEpochTime(), not from the zip's own
            // timestamp. At most one zip is deleted per call.
            if (zipFile != null && isExpired(retainDurationInSecondsInt)) {
                deleteFile(zipFile)
            }
        } catch (e: IllegalArgumentException) {
            AppInfra2.getLoggerDelegates().first().debug("FileManager", "Auto delete error:${e.message}")
        }
    }

    /**
     * Searches for a ZIP file in the specified storage directory within the "DataAct" folder.
     *
     * @param fileDirPath The directory where the files are stored.
     * @return The first ZIP file found, or null if no ZIP files exist.
     */
    fun findZipFile(fileDirPath: String): File? {
        val dataActFolder =
            File(fileDirPath + File.separator + "DataAct")
        val files = dataActFolder.listFiles()

        // The extension match is case-sensitive, so "A.ZIP" is not found.
        return files?.firstOrNull { it.extension == "zip" }
    }

    /**
     * Deletes the given file and logs the result of the deletion operation.
     *
     * @param file The file to be deleted.
     */
    fun deleteFile(file: File) {
        val isDeleted = file.delete()
        AppInfra2.getLoggerDelegates().first().debug("FileManager", "File: ${file.name} deleted: $isDeleted")
    }

    /**
     * Deletes the ZIP folder if it exists in the directory.
     *
     * @param attempts The number of attempts to try deleting the folder in case of failure.
     * @return True if the folder was successfully deleted; false otherwise.
     */
    suspend fun deleteZipFolder(attempts: Int = 1): Boolean {
        try {
            // The temporary folder goes first. Then the whole storage DataAct folder is removed,
            // zips included. The method returns false when that folder is absent.
            DeleteFileHelper.deleteDataActFolder()
            val storageDir = AppState.titleText
            val dataActFolder = File(storageDir + File.separator + "DataAct")
            if (dataActFolder.exists()) return DeleteFileHelper.deleteDirectoryRecursively(dataActFolder.absolutePath)
        } catch (e: FileNotFoundException) {
            // A non-null failureMessage stops retrying. A null result retries with attempts - 1.
            if (ZipManager.failureMessage(e.message, attempts) != null) {
                AppInfra2.getLoggerDelegates().first().debug("FileManager", "Delete zip error")
            } else {
                deleteZipFolder(attempts - 1)
            }
        }
        return false
    }

    /**
     * Checks if a data act file exists in the specified storage directory.
     *
     * @param fileDirPath The directory to check for the data act file.
     * @return True if the data act file exists, false otherwise.
     */
    fun hasDataActFile(fileDirPath: String): Boolean {
        val dataActFile = getFirstDataActFile(fileDirPath)
        // Any entry counts, file or directory, with any extension.
        return (dataActFile?.exists() ?: false)
    }

    /**
     * Checks if a ZIP file exists in the specified storage directory.
     *
     * @param fileDirPath The directory to check for the ZIP file.
     * @return True if a ZIP file exists, false otherwise.
     */
    fun hasZipFile(fileDirPath: String): Boolean {
        // Get the first data act ZIP file in the storage directory
        val zipFile = findZipFile(fileDirPath)
        return (zipFile?.exists() ?: false)
    }

    /**
     * Checks if the given retention period has expired based on the saved epoch time of a ZIP file.
     *
     * @param retainDurationInSeconds The retention period in seconds.
     * @return True if the retention period has expired, false otherwise.
     */
    fun isExpired(retainDurationInSeconds: Int): Boolean {
        val savedEpochTime = getSavedEpochTime()
        val isExpired = savedEpochTime?.let {
            val difference = Instant.now().epochSecond - it
            // A retention of 0 means never expired, and a missing saved time also gives false.
            // Example: 86,400 seconds elapsed against 86,400 retention counts as expired.
            if (retainDurationInSeconds == 0) false else (difference >= retainDurationInSeconds)
        } ?: false
        return isExpired
    }

    /**
     * Writes data to a file.
     */
    suspend fun writeDataToFile(
        data: ByteArray,
        metadata: FileMetadata,
        currentDestination: String,
        fileCount: Long,
        attempts: Int = 1,
    ): String? {
        return try {
            AppInfra2.getLoggerDelegates().first().debug("FileManager", "Writing data to file")
            // Once progress is Finished, writing is skipped and an empty string is returned rather
            // than null.
            if (AppState.progressFlow.value is InstallProgress.Finished) return ""
            val storagePath: String =
                buildStoragePath(currentDestination, fileCount)
            // Layout: storagePath/deviceID/serviceName, with filename inside that folder.
            val path = "$storagePath${File.separator}${metadata.deviceID}${File.separator}${metadata.serviceName}"
            val file = File(path)
            val baseDir = File(storagePath)
            // Both the folder and the final file must resolve inside storagePath, so ".." or
            // absolute segments in metadata are rejected. The IOException thrown here goes through
            // the retry path below.
            if (!isWithin(baseDir, file) || !isWithin(baseDir, File(file, metadata.filename))) {
                throw IOException("File path outside storage directory")
            }
            if (!file.exists()) {
                val success = file.mkdirs()
                AppInfra2.getLoggerDelegates().first().debug("FileManager", "Directory created: $success")
            }
            // appendToEOF true appends to an existing file. False truncates it.
            val fileOutputStream = FileOutputStream(
                File(
                    file,
                    metadata.filename,
                ),
                metadata.appendToEOF,
            )
            fileOutputStream.use {
                it.write(data)
            }
            // The callback fires only after use has closed the stream.
            AppState.host?.invoke(metadata, true)
            // null signals success to the caller.
            null
        } catch (e: IOException) {
            // A non-null failureMessage is returned as the error. A null result reruns the whole
            // write with attempts - 1, including the Finished check and the path checks.
            ZipManager.failureMessage(e.message, attempts) ?: writeDataToFile(
                data,
                metadata,
                currentDestination,
                fileCount,
                attempts - 1,
            )
        }
    }

    /**
     * canonicalFile resolves ".." and symlinks. Path.startsWith compares whole elements, so
     * "/a/bc" is not within "/a/b".
     */
    private fun isWithin(baseDir: File, target: File): Boolean {
        val basePath = baseDir.canonicalFile.toPath()
        return target.canonicalFile.toPath().startsWith(basePath)
    }
}
