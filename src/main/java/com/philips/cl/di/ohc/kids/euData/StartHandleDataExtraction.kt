/*
 * Marks preparation as in progress, at the stage of downloading data from the device.
 */
package com.philips.cl.di.ohc.kids.euData

import app.setup.DownloadState
import app.setup.InstallProgress

suspend fun startHandleDataExtraction() {

    EUDataActService.updatePreparationState(
        InstallProgress.InProgress(
            stage = DownloadState.DownloadFromDevice()
        )
    )
}
