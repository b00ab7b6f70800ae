package app.setup

/**
 * Install lifecycle. INTERRUPTED needs a primary action; the secondary may be null.
 */
sealed class InstallProgress {
    data class InPROGRESS(val state: DownloadState) : InstallProgress()
    data class INTERRUPTED(
        val error: ErrorDetails,
        val primaryAction: DialogAction,
        val secondaryAction: DialogAction?
    ) : InstallProgress()

    data object FINISHED : InstallProgress()

    data object INITIAL : InstallProgress()
}
