/*
 * Carries one dialog action plus the error text and callbacks its button click needs.
 */
package com.philips.c2me.dataact.preparingData

import app.setup.DialogAction

data class ActionButtonArgs(
    val title: String?,
    val notificationMessage: String?,
    val action: DialogAction,
    val dismissDialog: () -> Unit,
    val onRestart: () -> Unit,
    val exitFlow: () -> Unit,
)
