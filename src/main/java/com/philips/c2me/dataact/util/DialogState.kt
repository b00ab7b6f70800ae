package com.philips.c2me.dataact.util

import callback.Callback
import app.setup.DialogAction
import app.setup.ErrorDetails

/**
 * The two variants carry the same fields; only the subtype tells them apart, and a when over them
 * is exhaustive.
 */
sealed class DialogState(
    open val error: ErrorDetails,
    open val primaryAction: DialogAction,
    open val secondaryAction: DialogAction?,
    open val openNextDialog: Callback
) {
    data class COMPONENT(
        override val error: ErrorDetails,
        override val primaryAction: DialogAction,
        override val secondaryAction: DialogAction?,
        override val openNextDialog: Callback
    ) : DialogState(error, primaryAction, secondaryAction, openNextDialog)

    data class PROPOSITION(
        override val error: ErrorDetails,
        override val primaryAction: DialogAction,
        override val secondaryAction: DialogAction?,
        override val openNextDialog: Callback
    ) : DialogState(error, primaryAction, secondaryAction, openNextDialog)
}
