/*
 * Renders an error dialog for an interrupted install, turning the state's primary action and
 * optional secondary action into buttons. getActionButton picks each button's label and click
 * handler from the action's type. Each handler tags the notification message when there is one,
 * then runs the matching callbacks. For Restart, the folder is deleted as soon as the button is
 * composed, before any click.
 */
package com.philips.c2me.dataact.preparingData

import android.content.Context
import button.ClickAction
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.util.DeleteFileHelper
import dialog.DialogParams
import dialog.ShowDialog
import app.setup.DialogAction
import app.setup.InstallProgress
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import tagging.tagNotification

@Composable
fun InterruptionDialog(
    dataPreparationState: InstallProgress.Interrupted,
    dismissDialog: () -> Unit,
    onRestart: () -> Unit,
    exitFlow: () -> Unit,
) {
    val title = dataPreparationState.error.title
    val subTitle = dataPreparationState.error.subTitle
    val description = dataPreparationState.error.description
    val notificationMessage = dataPreparationState.error.notificationMessage
    // This call sits directly in the composable body, so it runs again each time the dialog
    // recomposes, not only once.
    notificationMessage?.also { notification -> tagNotification(message = notification) }

    val mainButton = getActionButton(
        ActionButtonArgs(
            title = title,
            notificationMessage = notificationMessage,
            action = dataPreparationState.primaryAction,
            dismissDialog = dismissDialog,
            onRestart = onRestart,
            exitFlow = exitFlow,
        )
    )

    // A null secondaryAction leaves the dialog with only the primary button.
    val secondaryButton = if (dataPreparationState.secondaryAction != null) {
        getActionButton(
            ActionButtonArgs(
                title = title,
                notificationMessage = notificationMessage,
                action = dataPreparationState.secondaryAction!!,
                dismissDialog = dismissDialog,
                onRestart = onRestart,
                exitFlow = exitFlow,
            )
        )
    } else {
        null
    }


    ShowDialog(
        DialogParams(
            title, subTitle, description, null, primaryButton = mainButton, secondaryButton = secondaryButton
        )
    )
}

/**
 * Any action other than Retry, Continue or Restart falls to the exit button, which ignores the
 * action's own callbacks.
 */
@Composable
fun getActionButton(actionButtonArgs: ActionButtonArgs): ClickAction {
    // The context is read during composition because the click lambdas run outside it, where
    // LocalContext cannot be read.
    val context = LocalContext.current
    return with(actionButtonArgs) {
        when (action) {
            is DialogAction.Retry -> {
                ClickAction(stringResource(R.string.try_again_text), onClick = {
                    onTryAgainClicked(context, actionButtonArgs)
                })
            }

            is DialogAction.Continue -> {
                ClickAction(stringResource(R.string.continue_text), onClick = {
                    onContinueClicked(context, actionButtonArgs)
                })
            }

            is DialogAction.Restart -> {
                // Keyed on Unit, the effect runs once when this button first enters composition.
                // The folder is therefore deleted when the Restart dialog appears, whether or not
                // the user clicks.
                LaunchedEffect(key1 = Unit) {
                    DeleteFileHelper.deleteDataActFolder()
                }
                ClickAction(stringResource(R.string.start_again), onClick = {
                    onStartAgainClicked(context, actionButtonArgs)
                })
            }

            else -> {
                ClickAction(stringResource(R.string.exit_text), onClick = {
                    onExitClicked(context, actionButtonArgs)
                })
            }

        }
    }
}

/**
 * Unlike the other handlers, exit does not call dismissDialog; it only tags and then calls
 * exitFlow.
 */
private fun onExitClicked(context: Context, actionButtonArgs: ActionButtonArgs) {
    with(actionButtonArgs) {
        val tag = context.getString(R.string.tagging_exit)
        notificationMessage?.also { notification -> tagNotification(message = notification, tag = tag) }
        exitFlow()
    }
}

/**
 * The cast holds because only the Retry branch of getActionButton wires this handler. The dialog
 * is dismissed before the retry callback runs.
 */
private fun onTryAgainClicked(context: Context, actionButtonArgs: ActionButtonArgs) {
    with(actionButtonArgs) {
        val tag = context.getString(R.string.tagging_try_again)
        notificationMessage?.also { notification -> tagNotification(message = notification, tag = tag) }
        dismissDialog()
        (action as DialogAction.Retry).retryCallback()
    }
}

private fun onStartAgainClicked(context: Context, actionButtonArgs: ActionButtonArgs) {
    with(actionButtonArgs) {
        val tag = context.getString(R.string.tagging_start_again)
        notificationMessage?.also { notification -> tagNotification(message = notification, tag = tag) }
        // The order is: close the dialog, run the caller's onRestart, then the action's own
        // restartCallback.
        dismissDialog()
        onRestart()
        (action as DialogAction.Restart).restartCallback()
    }
}

private fun onContinueClicked(context: Context, actionButtonArgs: ActionButtonArgs) {
    with(actionButtonArgs) {
        val tag = context.getString(R.string.tagging_continue)
        notificationMessage?.also { notification -> tagNotification(message = notification, tag = tag) }
        dismissDialog()
        (action as DialogAction.Continue).continueCallback()
    }
}
