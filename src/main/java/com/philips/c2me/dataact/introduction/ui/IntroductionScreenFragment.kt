/*
 * Hosts the introduction screen in a fragment. Exiting runs the configured exit callback, deletes
 * the data-act folder and pops the back stack. Continuing navigates to one of two flows chosen by
 * the view model.
 */
package com.philips.c2me.dataact.introduction.ui

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController

import app.setup.AppState

import com.philips.c2me.dataact.DataActBaseFragment
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.viewmodel.DataActViewModel

class IntroductionScreenFragment : DataActBaseFragment() {

    @Composable
    override fun Content(viewModel: DataActViewModel) {
        IntroductionScreenView(
            exitDataActOnClick = {
                AppState.configuration.onExit.invoke()
                DeleteFileHelper.deleteDataActFolder()
                findNavController().popBackStack()
            },
            continueButtonOnClick = {
                val directions = if (viewModel.isDirectFlow())
                    IntroductionScreenFragmentDirections.actionToDirectFlow()
                else
                    IntroductionScreenFragmentDirections.actionToDefaultFlow()
                findNavController().navigate(directions, null)
            })
    }
}
