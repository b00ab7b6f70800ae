/*
 * Hosts the DataAct navigation graph in Compose, using a remembered controller, route "root",
 * start destination "data_act" and no enter or exit animation.
 */
package com.philips.c2me.dataact

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.philips.c2me.dataact.navgraph.buildNavGraph

internal object DataActComposables {
    /**
     * rememberNavController keeps one controller across recompositions, and that same controller
     * is passed to buildNavGraph.
     */
    val composableLambda: @Composable () -> Unit = {
        val navController = rememberNavController()
        NavHost(
            navController = navController,
            startDestination = "data_act",
            route = "root",
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            builder = {
                buildNavGraph(navController)
            })
    }
}
