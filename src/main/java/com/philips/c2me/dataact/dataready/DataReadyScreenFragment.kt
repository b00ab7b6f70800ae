/*
 * Renders the data-ready screen with a continue action that runs the configured exit callback,
 * deletes the DataAct folder, then pops back to the DataAct graph.
 */
package com.philips.c2me.dataact.dataready

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.fragment.findNavController
import com.philips.c2me.dataact.DataActBaseFragment
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import app.setup.AppState

class DataReadyScreenFragment : DataActBaseFragment() {

    @Composable
    @Suppress("Since15")
    override fun Content(viewModel: DataActViewModel) {
        // Keyed on the fragment, so recompositions reuse the same lambda.
        val onContinueClicked: () -> Unit = remember(this) {
            {
                AppState.configuration.onExit()
                DeleteFileHelper.deleteDataActFolder()
                // Inclusive false pops the entries above the graph but keeps the graph entry.
                this.findNavController().popBackStack(
                    R.id.data_act_nav_graph,
                    false
                )
            }
        }
        DataReadyScreen(viewModel, onContinueClicked)
    }
}
