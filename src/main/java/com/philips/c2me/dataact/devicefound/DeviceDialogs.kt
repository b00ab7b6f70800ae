/*
 * Builds the four info dialogs of the device-found flow and records analytics for each one. Each
 * composable tags its page name when it composes, fills a DialogData from string resources and
 * hands it to InfoDialog. Each button goes to a private handler that tags the same page name with
 * a custom link name, read through the captured Context, and then runs the caller's callbacks. The
 * continue-style handlers call onContinueClick before closeDialog, so the caller's action starts
 * while the dialog is still up.
 */
package com.philips.c2me.dataact.devicefound

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.philips.c2me.dataact.R
import components.DialogData
import components.InfoDialog
import tagging.trackPageTagging
import uikit.ButtonData

@Composable
internal fun showProductNotConnectedDialog(
    onContinueClick: () -> Unit,
    closeDialog: () -> Unit
) {
    // The context is read here, during composition, because the button handlers run outside it and
    // cannot use stringResource, so they resolve their tagging labels with Context.getString
    // instead.
    val context = LocalContext.current
    // This runs in the composable body, so the page view is tagged on every composition of this
    // dialog, not only when it first appears.
    trackPageTagging(
        pageName = "product not connected"
    )
    InfoDialog(
        DialogData(
            title = stringResource(id = R.string.product_not_connected_alert_title),
            product = stringResource(id = R.string.data_unavailable_text),
            description1 = stringResource(id = R.string.product_not_connected_alert_desc2),
            description2 = stringResource(id = R.string.product_not_connected_alert_desc1),
            positiveButton = ButtonData(
                title = stringResource(id = R.string.continue_text),
                clickAction = { onProductNotConnectedContinue(context, onContinueClick, closeDialog) }
            ),
            negativeButton = ButtonData(
                title = stringResource(id = R.string.cancel_text),
                clickAction = { onProductNotConnectedCancel(context, closeDialog) }
            )
        )
    )
}

/**
 * Handles the positive button: it tags the continue click, runs onContinueClick and only then
 * closes the dialog.
 */
private fun onProductNotConnectedContinue(
    context: Context,
    onContinueClick: () -> Unit,
    closeDialog: () -> Unit
) {



    val customLinkName = context.getString(R.string.tagging_continue)
    trackPageTagging(
        pageName = "product not connected",
        customLinkName = customLinkName
    )
    onContinueClick()
    closeDialog()
}

/**
 * Cancel tags the click and closes the dialog without running any caller action.
 */
private fun onProductNotConnectedCancel(context: Context, closeDialog: () -> Unit) {
    val customLinkName = context.getString(R.string.tagging_cancel)
    trackPageTagging(
        pageName = "product not connected",
        customLinkName = customLinkName
    )
    closeDialog()
}

@Composable
internal fun showConfirmOverwriteDialog(
    onContinueClick: () -> Unit,
    closeDialog: () -> Unit
) {
    val context = LocalContext.current
    trackPageTagging(
        pageName = "confirm overwrite"
    )
    // Only the title and product text are set here, and the two buttons choose between creating a
    // new file and keeping the existing one.
    InfoDialog(
        DialogData(
            title = stringResource(id = R.string.create_new_file_title),
            product = stringResource(id = R.string.file_overwrite_text),
            positiveButton = ButtonData(
                title = stringResource(id = R.string.create_new_file_text),
                clickAction = {
                    onConfirmOverwriteContinue(context, onContinueClick, closeDialog)
                }
            ),
            negativeButton = ButtonData(
                title = stringResource(id = R.string.keep_existing_file_text),
                clickAction = { onKeepExistingFile(context, closeDialog) }
            )
        )
    )
}

private fun onConfirmOverwriteContinue(
    context: Context,
    onContinueClick: () -> Unit,
    closeDialog: () -> Unit
) {
    val customLinkName = context.getString(R.string.tagging_create_new)
    trackPageTagging(
        pageName = "confirm overwrite",
        customLinkName = customLinkName
    )
    onContinueClick()
    closeDialog()
}

/**
 * Keeping the existing file only tags the click and closes the dialog, so the caller's continue
 * action is skipped.
 */
private fun onKeepExistingFile(context: Context, closeDialog: () -> Unit) {
    val customLinkName = context.getString(R.string.tagging_keep_existing)
    trackPageTagging(
        pageName = "confirm overwrite",
        customLinkName = customLinkName
    )
    closeDialog()
}

@Composable
internal fun showNoDataAvailableDialog(
    onExit: () -> Unit
) {
    val context = LocalContext.current
    trackPageTagging(
        pageName = "no data available"
    )
    // There is a single exit button and no close callback, so dismissing the dialog is left
    // entirely to onExit.
    InfoDialog(
        DialogData(
            title = stringResource(id = R.string.data_not_available_dialog_title),
            product = stringResource(id = R.string.data_not_available_dialog_subtitle),
            positiveButton = ButtonData(
                title = stringResource(id = R.string.exit_text),
                clickAction = { onNoDataExit(context, onExit) }
            )
        )
    )
}

/**
 * The click is tagged before onExit is called, so the event is recorded even if onExit leaves the
 * screen.
 */
private fun onNoDataExit(context: Context, onExit: () -> Unit) {
    val customLinkName = context.getString(R.string.tagging_exit)
    trackPageTagging(
        pageName = "no data available",
        customLinkName = customLinkName
    )
    onExit()
}

@Composable
internal fun showProductSelectionRequiredDialog(
    closeDialog: () -> Unit
) {
    val context = LocalContext.current
    trackPageTagging(
        pageName = "product selection required"
    )
    InfoDialog(
        DialogData(
            title = stringResource(id = R.string.product_not_selected_alert_title),
            product = stringResource(id = R.string.product_not_selected_alert_subtitle),
            description1 = stringResource(id = R.string.product_not_selected_alert_desc),
            positiveButton = ButtonData(
                title = stringResource(id = R.string.ok_text),
                clickAction = { onProductSelectionOk(context, closeDialog) }
            )
        )
    )
}

/**
 * The OK button only tags the click and closes the dialog; nothing else happens.
 */
private fun onProductSelectionOk(context: Context, closeDialog: () -> Unit) {
    val customLinkName = context.getString(R.string.tagging_ok)
    trackPageTagging(
        pageName = "product selection required",
        customLinkName = customLinkName
    )
    closeDialog()
}
