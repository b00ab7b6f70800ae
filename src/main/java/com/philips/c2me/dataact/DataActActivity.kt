package com.philips.c2me.dataact

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.setup.AppState

/**
 * Hosts the data-act screens (started by DataActService.launchAsActivity): a NavHostFragment on
 * the data_act_nav_graph. AppState keeps this activity as its context so dismiss can finish it.
 */
class DataActActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppState.appContext = this
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.data_act_nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    override fun onDestroy() {
        if (AppState.appContext === this) AppState.appContext = null
        super.onDestroy()
    }
}
