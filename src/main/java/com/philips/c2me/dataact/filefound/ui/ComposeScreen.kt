/*
 * Composes the file-found screen, whose two buttons only raise saveable flags. Each flag shows its
 * confirmation dialog, and only confirming in a dialog runs the caller's onOpenDeviceFound or
 * onDeleteFile.
 */
package com.philips.c2me.dataact.filefound.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.devicefound.showConfirmOverwriteDialog
import com.philips.c2me.dataact.preparingData.showConfirmDeletionDialog
import com.philips.c2me.dataact.util.getTopSpacing
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import com.philips.filament.components.button.DlsButton
import com.philips.filament.components.button.DlsButtonVariant

/**
 * The file-found screen: an earlier export exists. "Create new file" asks to confirm the overwrite
 * and then opens the device-found screen; "Delete" asks to confirm and then runs onDeleteFile.
 */
@Composable
internal fun ComposeScreen(
    viewModel: DataActViewModel,
    onDeleteFile: () -> Unit,
    onOpenDeviceFound: () -> Unit,
) {
    // Saveable, so a dialog that was open comes back after a configuration change.
    var confirmOverwrite by rememberSaveable { mutableStateOf(false) }
    var confirmDeletion by rememberSaveable { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxSize().padding(top = getTopSpacing())) {
        // weight(1f) takes the free height and pushes the buttons to the bottom.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 32.dp)) {
            Text(stringResource(R.string.create_new_file_title), fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.file_overwrite_text))
        }
        // Uses the same 32/0/32/40 dp padding as ContinueAndExitButtons, so the buttons sit where
        // the other screens put theirs.
        Column(modifier = Modifier.padding(32.dp, 0.dp, 32.dp, 40.dp)) {
            DlsButton(
                onClick = { confirmOverwrite = true },
                labelString = stringResource(R.string.create_new_file_text),
                isFullWidth = true,
            )
            Spacer(Modifier.height(8.dp))
            DlsButton(
                onClick = { confirmDeletion = true },
                variant = DlsButtonVariant.Outline,
                labelString = stringResource(R.string.delete_text),
                isFullWidth = true,
            )
        }
    }
    // Composed only while the flag is set; closing clears the flag, which removes the dialog.
    if (confirmOverwrite) {
        // onOpenDeviceFound is passed straight through as the dialog's continue action.
        showConfirmOverwriteDialog(onContinueClick = onOpenDeviceFound, closeDialog = { confirmOverwrite = false })
    }
    if (confirmDeletion) {
        // Only onDelete reaches the caller's code; dismissing just clears the flag.
        showConfirmDeletionDialog(onDelete = onDeleteFile, onDismissDialog = { confirmDeletion = false })
    }
}
