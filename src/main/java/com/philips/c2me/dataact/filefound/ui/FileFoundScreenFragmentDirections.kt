/*
 * Builds the NavDirections for the argument-free graph action from file-found to device-found,
 * carrying only the action id. The private constructor leaves the companion as the only entry
 * point.
 */
package com.philips.c2me.dataact.filefound.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.philips.c2me.dataact.R

/** The actions of this screen in data_act_nav_graph, as the navigation Safe Args plugin writes them. */
class FileFoundScreenFragmentDirections private constructor() {
    companion object {
        fun fileFoundScreenToDeviceFoundScreen(): NavDirections = ActionOnlyNavDirections(R.id.fileFoundScreenToDeviceFoundScreen)
    }
}
