package com.philips.c2me.dataact.util

import app.infra.AppInfra2
import app.setup.AppState
import java.io.File

internal object DeleteFileHelper {
    /**
     * Returns true only when "C2ME_DataAct" existed under getDescriptionText() and
     * deleteRecursively removed all of it. A missing folder or a caught AssertionError gives
     * false.
     */
    fun deleteDataActFolder(): Boolean {
        try {
            val dataActurl = File(AppState.descriptionText, "C2ME_DataAct")
            if (dataActurl.exists()) return dataActurl.deleteRecursively()
        } catch (e: AssertionError) {
            // Only AssertionError is logged and swallowed. Other exceptions reach the caller.
            AppInfra2.getLoggerDelegates().first().debug("FileManager", "Assertion error")
        }
        return false
    }

    /**
     * Recursively deletes the directory at the given `dirPath`.
     *
     * @param dirPath The path of the directory to be deleted.
     * @return `true` if the directory is successfully deleted, `false` otherwise.
     */
    fun deleteDirectoryRecursively(dirPath: String): Boolean {
        val dir = File(dirPath)

        if (!dir.exists() || !dir.isDirectory) {
            return false // Directory doesn't exist or is not a directory
        }

        // listFiles gives null on an I/O error. In that case only dir.delete() is tried, and it
        // fails while the directory still has entries.
        val files = dir.listFiles()
        if (files != null) {
            for (file in files) {
                // The nested result is ignored. Any leftover entry makes the final dir.delete()
                // return false.
                if (file.isDirectory) {
                    // Recursively delete subdirectories
                    deleteDirectoryRecursively(file.absolutePath)
                } else {
                    val deleted = file.delete()
                    AppInfra2.getLoggerDelegates().first().debug("FileManager", "File deleted: $deleted")
                }
            }
        }

        // Delete the directory itself
        return dir.delete()
    }

    /**
     * Deletes all subdirectories in the specified directory that do not have a `.zip` extension.
     *
     * This function iterates through the contents of the given `dir` and deletes
     * all subdirectories that do not have the `.zip` file extension. It assumes that
     * all `.zip` files should be preserved and only directories without `.zip` extensions
     * are deleted recursively.
     *
     * @param dir The directory from which subdirectories without a `.zip` extension should be deleted.
     */
    suspend fun deleteNonZipSubdirectories(dir: File) {
        if (dir.exists()) {
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    // Only directories are removed, and a directory named "*.zip" is kept. Plain
                    // files at this level, including zips, are never touched.
                    if (!file.name.endsWith(".zip") && file.isDirectory) {
                        deleteDirectoryRecursively(file.absolutePath)
                    }
                }
            }
        }
    }

    /**
     * Deletes unnecessary files and subdirectories from the data act storage.
     *
     * This function performs two primary tasks:
     * 1. Deletes a data act folder by calling `DeleteFileHelper.deleteDataActFolder`.
     * 2. Recursively deletes any folders that do not have a `.zip` extension, starting
     *    from the directory defined by `AppState.titleText`.
     *
     * If an assertion error occurs during the deletion process, it will recursively attempt
     * to delete the unnecessary files a specified number of times before giving up.
     *
     */
    suspend fun deleteUnnecessaryFiles(attempts: Int = 1) {
        // Every retry re-enters here, so this folder deletion runs again on each attempt.
        deleteDataActFolder()
        try {
            val dir = File(AppState.titleText + File.separator + "DataAct")
            deleteNonZipSubdirectories(dir)
        } catch (e: AssertionError) {
            // A non-null failureMessage ends retrying with a log. A null result retries with
            // attempts - 1.
            if (ZipManager.failureMessage(e.message, attempts) != null) {
                AppInfra2.getLoggerDelegates().first().debug("FileManager", "Assertion Error while delete")
            } else {
                deleteUnnecessaryFiles(attempts - 1)
            }
        }
    }
}
