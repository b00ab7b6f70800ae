/*
 * Builds the NavDirections for the two argument-free actions leaving the introduction, the direct
 * flow and the default flow; each carries only its action id.
 */
package com.philips.c2me.dataact.introduction.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.philips.c2me.dataact.R

/** The actions of this screen in data_act_nav_graph, as the navigation Safe Args plugin writes them. */
class IntroductionScreenFragmentDirections private constructor() {
    companion object {
        fun actionToDirectFlow(): NavDirections = ActionOnlyNavDirections(R.id.actionToDirectFlow)
        fun actionToDefaultFlow(): NavDirections = ActionOnlyNavDirections(R.id.actionToDefaultFlow)
    }
}
