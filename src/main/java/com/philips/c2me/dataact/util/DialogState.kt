/*
 * Models dialog content as a sealed type with two data-class variants, Component and Proposition,
 * which carry the same four values: error details, a required primary action, an optional
 * secondary action and a callback taking an InstallProgress.Interrupted.
 */
package com.philips.c2me.dataact.util

import app.setup.DialogAction
import app.setup.ErrorDetails
import app.setup.InstallProgress

sealed class DialogState(
    open val error: ErrorDetails,
    open val primaryAction: DialogAction,
    open val secondaryAction: DialogAction?,
    open val openNextDialog: (InstallProgress.Interrupted) -> Unit
) {
    /**
     * Data-class equality includes the callback, so otherwise equal states built with different
     * lambda objects are not equal.
     */
    data class Component(
        override val error: ErrorDetails,
        override val primaryAction: DialogAction,
        override val secondaryAction: DialogAction?,
        override val openNextDialog: (InstallProgress.Interrupted) -> Unit
    ) : DialogState(error, primaryAction, secondaryAction, openNextDialog)

    data class Proposition(
        override val error: ErrorDetails,
        override val primaryAction: DialogAction,
        override val secondaryAction: DialogAction?,
        override val openNextDialog: (InstallProgress.Interrupted) -> Unit
    ) : DialogState(error, primaryAction, secondaryAction, openNextDialog)
}
