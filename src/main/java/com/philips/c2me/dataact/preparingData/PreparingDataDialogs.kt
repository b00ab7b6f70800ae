/*
 * Shows the dialogs for a data-preparation screen. The three show functions each build an
 * InfoDialog or ChoiceDialog from string resources. Each logs an analytics event whenever it
 * composes, and logs a second event with a tagging label when a button is tapped. showDeleteFlow
 * draws a Cancel button that sets a saveable flag. While the flag is true it composes the
 * cancel-process dialog: Continue clears the flag, and the exit action calls the caller's back
 * handler.
 */
package com.philips.c2me.dataact.preparingData

import actions.DialogAction
import actions.R as ActionsR

import analytics.trackEvent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.philips.c2me.dataact.R
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonVariant

import dialogs.ChoiceDialog
import dialogs.ChoiceDialogModel
import dialogs.InfoDialog
import dialogs.InfoDialogModel

@Composable
internal fun showFileDeletedDialog(onBackPressed: () -> Unit) {
    // The Context is captured here because the click lambdas below are not composable and cannot
    // call stringResource, so they read their tagging labels through getString instead.
    val context = LocalContext.current
    trackEvent("file deleted")
    InfoDialog(
        InfoDialogModel(
            title = stringResource(R.string.file_deleted_title),
            description = stringResource(R.string.file_deleted_desc),
            primaryAction =
                DialogAction(stringResource(R.string.ok_text)) {
                    // The caller's callback runs first, and the tap is tracked afterwards with the
                    // same event name plus the OK label.
                    onBackPressed()
                    trackEvent("file deleted", context.getString(R.string.tagging_ok))
                },
        ),
    )
}

@Composable
internal fun showCancelProcessDialog(
    onBackPressed: () -> Unit,
    onDismissDialog: () -> Unit,
) {
    val context = LocalContext.current
    trackEvent("cancel process")
    ChoiceDialog(
        ChoiceDialogModel(
            title = stringResource(R.string.cancel_process_text),
            subtitle = stringResource(R.string.cancel_process_subtitle),
            message = stringResource(R.string.cancel_process_desc),
            primaryAction =
                DialogAction(stringResource(R.string.continue_text)) {
                    // In showDeleteFlow this callback resets isCancelClicked to false, which
                    // removes this dialog from composition on the next recomposition.
                    onDismissDialog()
                    trackEvent("cancel process", context.getString(R.string.tagging_continue))
                },
            secondaryAction =
                DialogAction(stringResource(R.string.cancel_and_exit_text)) {
                    // Leaving the screen is delegated to the caller; this dialog does not close
                    // itself first.
                    onBackPressed()
                    trackEvent("cancel process", context.getString(R.string.tagging_cancel_and_exit))
                },
        ),
    )
}

@Composable
internal fun showConfirmDeletionDialog(
    onDelete: () -> Unit,
    onDismissDialog: () -> Unit,
) {
    val context = LocalContext.current
    trackEvent("confirm deletion")
    ChoiceDialog(
        ChoiceDialogModel(
            title = stringResource(R.string.cancel_process_title),
            subtitle = stringResource(R.string.delete_dialog_subtitle),
            description = stringResource(R.string.delete_dialog_desc),
            primaryAction =
                DialogAction(stringResource(R.string.delete_text)) {
                    // Only the primary action deletes. The secondary action just dismisses, so
                    // tapping Cancel never calls onDelete.
                    onDelete()
                    trackEvent("confirm deletion", context.getString(R.string.tagging_delete))
                },
            secondaryAction =
                DialogAction(stringResource(R.string.cancel_text)) {
                    onDismissDialog()
                    trackEvent("confirm deletion", context.getString(R.string.tagging_cancel))
                },
        ),
    )
}

@Composable
internal fun showDeleteFlow(onBackPressed: () -> Unit) {
    // rememberSaveable keeps the flag across configuration changes, so an open cancel dialog shows
    // again after, for example, a rotation.
    var isCancelClicked by rememberSaveable { mutableStateOf(false) }

    // Arrangement.Bottom places the button at the foot of the column, with 32dp side padding and
    // 40dp bottom padding.
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(32.dp, 0.dp, 32.dp, 40.dp),
    ) {
        DlsButton(
            onClick = {
                isCancelClicked = true
            },
            variant = DlsButtonVariant.Outline,
            labelString = stringResource(R.string.cancel_text),
            modifier =
                Modifier
                    .semantics {
                        contentDescription = ""
                    }
                    .testTag(stringResource(ActionsR.string.positive_action_btn)),
            isFullWidth = true,
        )
        // The dialog stays composed only while the flag is true, and each composition logs the
        // cancel-process event again.
        if (isCancelClicked) {
            showCancelProcessDialog(onBackPressed = onBackPressed, onDismissDialog = { isCancelClicked = false })
        }
    }
}
