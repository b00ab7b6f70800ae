/*
 * Validates each zip entry name as the platform reports access to it, throwing ZipException to
 * abort. The two constructor values appear only in the error message.
 */
package com.philips.c2me.dataact.util

import dalvik.system.ZipPathValidator
import java.util.zip.ZipException

/**
 * ZipPathValidator callback set while the data-act zip of fileDirPath/epochTime is written and read
 * back (Android 14+): entry names that are absolute or climb out with ".." are refused.
 */
class PathCallback(private val fileDirPath: String, private val epochTime: Long) : ZipPathValidator.Callback {
    override fun onZipEntryAccess(path: String) {
        // Both separators count, so a\..\b fails too, while a name like a..b passes.
        if (path.startsWith("/") || path.split('/', '\\').any { it == ".." }) {
            throw ZipException("Invalid zip entry path: $path (zip of $fileDirPath at $epochTime)")
        }
    }
}
