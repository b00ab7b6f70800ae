/*
 * Download stages naming device or cloud as source, each with optional title and description, then
 * completion.
 */
package app.setup

sealed class DownloadState {
    data class DownloadFromDevice(val title: String? = null, val description: String? = null) : DownloadState()
    data class DownloadFromCloud(val title: String? = null, val description: String? = null) : DownloadState()
    data object DownloadComplete : DownloadState()
}
