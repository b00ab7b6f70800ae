package com.philips.cl.di.ohc.kids.euData

import app.setup.DialogAction
import app.setup.InstallProgress

/**
 * Marks preparation as interrupted, with device info as feedback; Retry calls onRetry, Continue
 * calls onContinue.
 */
suspend fun showError(onRetry: ()-> Unit,
                      onContinue: ()-> Unit) {


    EUDataActService.updatePreparationState(
        InstallProgress.Interrupted(
            feedback = EUDataActService.getDeviceInfo(),
            leftAction = DialogAction.Retry { onRetry() },
            rightAction = DialogAction.Continue { onContinue() }
        )
    )
}
