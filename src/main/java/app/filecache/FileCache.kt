/*
 * Copies a file into a C2ME_DataAct folder under AppState.descriptionText, overwriting any earlier
 * copy; returns the copy, or null on any exception.
 */
package app.filecache

import app.setup.AppState
import java.io.File

fun java.io.File.backupToDataAct(): java.io.File? {
    return try {
        val sub = File(AppState.descriptionText, "C2ME_DataAct")
        val backup = File(sub, this.name)
        this.copyTo(backup, true)  // 第二个参数 overwrite = true，覆盖旧文件
    } catch (e: Exception) {
        null
    }
}
