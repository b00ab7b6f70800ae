/*
 * Builds the NavDirections for the graph action from device-found to preparing-data; the action
 * takes no arguments, so only its id is carried.
 */
package com.philips.c2me.dataact.devicefound

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.philips.c2me.dataact.R

/** The actions of this screen in data_act_nav_graph, as the navigation Safe Args plugin writes them. */
class DeviceFoundScreenFragmentDirections private constructor() {
    companion object {
        fun deviceFoundScreenToPreparingDataScreen(): NavDirections = ActionOnlyNavDirections(R.id.deviceFoundScreenToPreparingDataScreen)
    }
}
