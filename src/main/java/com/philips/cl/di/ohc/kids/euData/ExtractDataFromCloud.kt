/*
 * Tells EUDataActService that preparation is in progress and downloading from the cloud.
 */
package com.philips.cl.di.ohc.kids.euData

import app.setup.DownloadState
import app.setup.InstallProgress

suspend fun extractDataFromCloud() {
    EUDataActService.updatePreparationState(
        InstallProgress.InProgress(DownloadState.DownloadFromCloud())
    )
}
