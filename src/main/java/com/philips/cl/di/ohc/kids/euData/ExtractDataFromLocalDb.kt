/*
 * Tells EUDataActService that preparation is in progress and downloading from the device.
 */
package com.philips.cl.di.ohc.kids.euData

import app.setup.DownloadState
import app.setup.InstallProgress

suspend fun extractDataFromLocalDb() {
    EUDataActService.updatePreparationState(
        InstallProgress.InProgress(DownloadState.DownloadFromDevice())
    )
}
