/*
 * Reports preparation as interrupted, with the current device info, a continue action that does
 * nothing and an exit action.
 */
package com.philips.cl.di.ohc.kids.euData

import app.setup.DialogAction
import app.setup.InstallProgress

suspend fun brushingStartedError() {
    val info = EUDataActService.getDeviceInfo()
    EUDataActService.updatePreparationState(
        InstallProgress.Interrupted(
            info,
            DialogAction.Continue(EmptyCallback),
            DialogAction.Exit
        )
    )
}
