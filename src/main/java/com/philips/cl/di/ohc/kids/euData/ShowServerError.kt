/*
 * Reports preparation as interrupted, with session info as its error. The Retry and Continue
 * dialog actions run the caller's callbacks.
 */
package com.philips.cl.di.ohc.kids.euData

import app.setup.DialogAction
import app.setup.InstallProgress

suspend fun showServerError(onRetry: () -> Unit, onContinue: () -> Unit) {

    EUDataActService.updatePreparationState(
        InstallProgress.Interrupted(
            error = EUDataActService.getSessionInfo(),
            primaryAction = DialogAction.Retry { onRetry() },
            secondaryAction = DialogAction.Continue { onContinue() }
        )
    )
}
