/*
 * Reports preparation as interrupted, with device info as its error. The Retry and Continue dialog
 * actions run the given callbacks.
 */
package com.philips.cl.di.ohc.kids.euData

import app.setup.DialogAction
import app.setup.InstallProgress

suspend fun showError(onRetry: ()-> Unit,
                      onContinue: ()-> Unit) {


    EUDataActService.updatePreparationState(
        InstallProgress.Interrupted(
            error = EUDataActService.getDeviceInfo(),
            primaryAction = DialogAction.Retry { onRetry() },
            secondaryAction = DialogAction.Continue { onContinue() }
        )
    )
}
