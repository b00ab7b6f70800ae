/*
 * Shows the device-found step of the data flow. It reads the device list from a dependency entry
 * point and shows DeviceFoundScreen with those devices, or a product-not-found info screen when
 * the list is empty. Both paths share one exit lambda, and the normal path moves on to the
 * preparing-data screen.
 */
package com.philips.c2me.dataact.devicefound

import analytics.Analytics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import app.setup.AppState
import com.philips.c2me.dataact.DataActBaseFragment
import com.philips.c2me.dataact.util.DeleteFileHelper
import com.philips.c2me.dataact.viewmodel.DataActViewModel
import components.InfoScreen
import components.InfoScreenData
import di.DeviceDetailsEntryPoint
import inject.EntryPointLookup
import uikit.ButtonData
import uikit.ScreenDescription

class DeviceFoundScreenFragment : DataActBaseFragment() {

    @Composable
    override fun GetDlsThemeContent(viewModel: DataActViewModel) {
        // Exit runs the configured navController callback, deletes the data folder and then pops
        // back to the data nav graph; inclusive = false keeps the graph's own entry on the stack.
        val exitActivity: () -> Unit = {
            AppState.configuration.navController.invoke()
            DeleteFileHelper.deleteDataActFolder()
            findNavController().popBackStack(
                destinationId = com.philips.c2me.dataact.R.id.data_act_nav_graph,
                inclusive = false
            )
        }
        val context = requireContext()
        // The lookup runs on every composition of this content, so the branch below follows the
        // list as it stands at that moment.
        val deviceDetailsList =
            EntryPointLookup.get(
                context,
                DeviceDetailsEntryPoint::class.java
            ).deviceDetails()
        if (deviceDetailsList.isNotEmpty()) {
            val devices = deviceDetailsList.toList()
            DeviceFoundScreen(
                devices = devices,
                exitActivity = exitActivity,
                nextScreen = {
                    AppState.resetProgress()
                    findNavController().navigate(
                        DeviceFoundScreenFragmentDirections.deviceFoundScreenToPreparingDataScreen(),
                        null
                    )
                }
            )
        } else {
            // Tracked once when no product is available
            LaunchedEffect(true) {
                // Because the key is the constant true, the effect starts when this branch first
                // composes and recomposition does not start it again.
                Analytics.SETUP.trackAction(AppState.configuration.analytics, "Data Extract No Product")
            }
            // The info screen offers only the exit button because the primary button is null, and
            // its onClick also goes to exitActivity.
            InfoScreen(
                modifier = Modifier,
                buttonData = InfoScreenData(
                    descriptionItems = ScreenDescription(
                        title = stringResource(id = com.philips.c2me.dataact.R.string.product_not_found_title),
                        description = stringResource(id = com.philips.c2me.dataact.R.string.product_not_found_desc),
                     image = uikit.R.drawable.went_wrong
                    ),
                    secondaryButtonData = ButtonData(
                        title = stringResource(id = com.philips.c2me.dataact.R.string.exit_text),
                        clickAction = { exitActivity() }
                    ),
                    primaryButtonData = null
                ),
                onClick = exitActivity
            )
        }
    }
}
