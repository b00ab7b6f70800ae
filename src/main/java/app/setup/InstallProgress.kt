package app.setup

/**
 * Install lifecycle. Interrupted has a primary action (Exit when none is given); the secondary may be null.
 */
sealed class InstallProgress {
    data class InProgress(val stage: DownloadState) : InstallProgress()
    data class Interrupted(
        val error: ErrorDetails,
        val primaryAction: DialogAction = DialogAction.Exit,
        val secondaryAction: DialogAction? = null
    ) : InstallProgress()

    data object Finished : InstallProgress()

    data object Initial : InstallProgress()
}
