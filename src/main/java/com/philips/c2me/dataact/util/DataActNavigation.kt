package com.philips.c2me.dataact.util

import androidx.navigation.NavController
import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.filemanager.FileOperationUseCase
import app.setup.AppState
import app.setup.OnboardingState

/**
 * Determines the appropriate `DataAct` entry point based on
 * current app setup state and file availability.
 *
 * @param fileOperationUseCase Used to check whether a zipped data file already exists.
 * @param navController Used to perform navigation.
 */
fun navigateToDataAct(
    fileOperationUseCase: FileOperationUseCase,
    navController: NavController,
) {
    // The branches are checked in order, so an ongoing introduction skips the zipped-file check
    // entirely.
    when {
        AppState.launchState is OnboardingState.Introduction -> {
            navController.navigate(R.id.data_act_nav_graph)
        }

        // Zipped data is already available: navigate directly to data ready screen.
        fileOperationUseCase.hasZippedFile() -> {
            // The graph is opened first so the data ready screen is pushed on top of it.
            navController.navigate(R.id.data_act_nav_graph)
            navController.navigate(R.id.data_ready_screen)
        }

        // No zipped data: restart the flow from the introduction
        else -> {
            // The launch state is reset before navigating, so the flow starts again from the
            // introduction.
            AppState.launchState = OnboardingState.Introduction()
            navController.navigate(R.id.data_act_nav_graph)
        }
    }
}
