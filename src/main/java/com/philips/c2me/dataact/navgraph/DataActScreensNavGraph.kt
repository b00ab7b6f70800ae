/*
 * Registers two destinations of the data-act navigation graph, which share one exit path. The
 * device-found destination reads device details through a Hilt entry point. It either lists them
 * and moves on to data preparation, or shows an error screen when there are none. The
 * preparing-data destination scopes its view model to the "data_act" back-stack entry, so the
 * model is shared with other screens under that graph. Both exit callbacks run the exit hook,
 * delete files and then call finishOrPopBack.
 */
package com.philips.c2me.dataact.navgraph

import android.app.Activity

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import analytics.AnalyticsLogger.Companion.logState
import app.setup.AppState
import entrypoint.DeviceDetailsEntryPoint
import errorview.ErrorScreen
import errorview.ErrorScreenState
import injection.EntryPointProvider
import uicommon.ActionButton
import uicommon.ErrorInfo
import uicommon.R as UiCommonR

import com.philips.c2me.dataact.R
import com.philips.c2me.dataact.devicefound.DeviceFoundScreen
import com.philips.c2me.dataact.preparingData.PreparingDataScreenView
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.viewmodel.DataActViewModel

internal fun NavGraphBuilder.dataActDeviceFoundScreen(
    isFlowStartedFromExtract: Boolean,
    navController: NavController
) {
    composable(DataActScreen.DeviceFound.route) {
        // The cast throws if the composable is hosted by a context that is not an Activity;
        // finishOrPopBack needs the Activity so it can finish it.
        val context = LocalContext.current as Activity
        val deviceDetails = EntryPointProvider.get(
            context,
            DeviceDetailsEntryPoint::class.java
        ).deviceDetails()
        val goBackOnClick = {
            AppState.dependencies.onExit.invoke()
            DeleteFileHelper.deleteFiles()
            finishOrPopBack(isFlowStartedFromExtract, context, navController)
        }
        // Only a non-empty detail collection leads to the device list; an empty one falls through
        // to the error screen.
        if (deviceDetails.isNotEmpty()) {
            DeviceFoundScreen(deviceDetails.toList(),
                goBackOnClick,
                {
                    navController.navigate(DataActScreen.PreparingData.route)
                    AppState.startDataPreparation()
                })
        } else {
            // The key true never changes, so the analytics state is logged once each time this
            // branch enters composition, not on every recomposition.
            LaunchedEffect(key1 = true) {
                AppState.dependencies.dataAct.logState("Data Extract No Product")
            }
            val pageErrorAnalyticsData = ErrorInfo(
                UiCommonR.drawable.went_wrong,
                stringResource(R.string.product_not_found_title),
                stringResource(R.string.product_not_found_desc)
            )
            val goBackOnClickInteraction =
                ActionButton(
                    stringResource(R.string.exit_text),
                    { goBackOnClick() },
                )
            ErrorScreen(
                Modifier,
                ErrorScreenState(pageErrorAnalyticsData, goBackOnClickInteraction, null),
                goBackOnClick
            )
        }
    }
}

internal fun NavGraphBuilder.addPreparingDataScreen(
    isFlowStartedFromMel: Boolean,
    navController: NavController
) {
    composable(DataActScreen.PreparingData.route) { backStackEntry ->
        val context = LocalContext.current as Activity
        // remember keyed on backStackEntry avoids looking up the graph entry on each
        // recomposition; getBackStackEntry throws if "data_act" is not on the back stack.
        val entry =
            remember(backStackEntry) { navController.getBackStackEntry("data_act") }
        val deviceViewModel: DataActViewModel = hiltViewModel(entry)
        PreparingDataScreenView(
            sharedViewModel = deviceViewModel,
            backOnClick = {
                AppState.dependencies.onExit.invoke()
                DeleteFileHelper.deleteFiles()
                finishOrPopBack(isFlowStartedFromMel, context, navController)
            },
            navigateToDashboard = {
                navController.navigate(DataActScreen.Dashboard.route)
            },
            navigateToScreening = {
                navController.navigate(screeningRoute(AppState.screeningType))
            },
        )
    }
}

/**
 * If the flag is true, the whole Activity is finished; otherwise the "data_act" entry and
 * everything above it are popped, because the inclusive argument is true.
 */
internal fun finishOrPopBack(isFlowStartedFromMel: Boolean, context: Activity, navController: NavController) {
    if (isFlowStartedFromMel) {
        context.finish()
    } else {
        navController.popBackStack("data_act", true)
    }
}
