/*
 * Hosts the preparing-data Compose screen and supplies its three navigation callbacks. Back
 * invokes the configured navController hook, deletes the data act folder and pops to
 * data_act_nav_graph. Ready navigates to the data-ready screen. triggerFileOperation pops to the
 * graph and then calls navigateToDataAct.
 */
package com.philips.c2me.dataact.preparingData

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.fragment.findNavController
import com.philips.c2me.dataact.DataActBaseFragment
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.filemanager.FileOperationUseCase
import com.philips.c2me.dataact.util.navigateToDataAct
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import app.setup.AppState

class PreparingDataScreenFragment : DataActBaseFragment() {

    @Composable
    override fun Content(viewModel: DataActViewModel) {
        // A new instance is built on every recomposition because it is not remembered.
        // triggerFileOperation captures whichever instance was current.
        val fileOperationUseCase = FileOperationUseCase()

        // remember(this) keeps the same lambda across recompositions, so PreparingDataScreen
        // receives a stable callback.
        val onBack: () -> Unit = remember(this) {
            {
                AppState.configuration.navController.invoke()
                DeleteFileHelper.deleteDataActFolder()
                findNavController().popBackStack(R.id.data_act_nav_graph, false)
            }
        }

        val onReady: () -> Unit = remember(this) {
            {
                val actions = PrepareDataScreenDirections.prepareDataScreenToDataReadyScreen()
                findNavController().navigate(actions)
            }
        }

        // Popping first removes this screen and anything above data_act_nav_graph (inclusive =
        // false keeps the graph itself) before navigateToDataAct runs.
        val triggerFileOperation: () -> Unit = {
            findNavController().popBackStack(R.id.data_act_nav_graph, false)
            navigateToDataAct(fileOperationUseCase, findNavController())
        }

        PreparingDataScreen(viewModel, onBack, onReady, triggerFileOperation)
    }
}
