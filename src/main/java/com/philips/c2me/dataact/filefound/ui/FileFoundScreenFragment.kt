/*
 * Shows the file-found Compose screen in the data-act flow and wires its two actions to
 * navigation. Deleting calls the configured onDataDeleted callback, removes the data-act folder,
 * then pops back to the data_act_nav_graph destination without removing it. The other action
 * navigates to the device-found screen.
 */
package com.philips.c2me.dataact.filefound.ui

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import app.setup.AppState
import com.philips.c2me.dataact.DataActBaseFragment
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.viewmodel.DataActViewModel

class FileFoundScreenFragment : DataActBaseFragment() {

    @Composable
    override fun Content(viewModel: DataActViewModel) {
        ComposeScreen(
            viewModel = viewModel,
            onDeleteFile = {
                AppState.configuration.onDataDeleted.invoke()
                DeleteFileHelper.deleteDataActFolder()
                findNavController().popBackStack(R.id.data_act_nav_graph, false)
            },
            onOpenDeviceFound = {
                findNavController().navigate(
                    FileFoundScreenFragmentDirections.fileFoundScreenToDeviceFoundScreen(),
                    null
                )
            }
        )
    }
}
