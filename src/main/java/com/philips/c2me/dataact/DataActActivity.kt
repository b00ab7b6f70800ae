/*
 * Wires Hilt injection by hand and mounts the navigation host. The lazily built component manager
 * supplies the component, and the context-available listener injects the activity during
 * super.onCreate. The rest of onCreate then records the activity in AppState and attaches the
 * NavHostFragment only on a fresh start.
 */
package com.philips.c2me.dataact

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.setup.AppState
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hosts the data-act screens (started by DataActService.launchAsActivity): a NavHostFragment on
 * the data_act_nav_graph. AppState keeps this activity as its context so dismiss can finish it.
 * As Hilt's generated base would: its activity component (from the application's, through the
 * retained one) injects it once it has a context, and view models come from Hilt's factory.
 */
class DataActActivity : FragmentActivity(), GeneratedComponentManagerHolder {

    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Registered in init because the listener must exist before onCreate dispatches the
     * context-available event; registering later would miss injection.
     */
    init {
        addOnContextAvailableListener {
            (generatedComponent() as DataActActivityInjector).injectDataActActivity(this)
        }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the platform default with Hilt's activity factory, which builds Hilt view models and
     * leaves others to the wrapped default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppState.appContext = this
        // On recreation the fragment manager restores the NavHostFragment itself; adding another
        // here would stack a second host over it.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.data_act_nav_graph)
            // commitNow runs the transaction at once, and setPrimaryNavigationFragment lets the
            // host's NavController take back presses.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }

    override fun onDestroy() {
        // Cleared only when it still points to this instance, so an activity created afterwards
        // keeps its own reference.
        if (AppState.appContext === this) AppState.appContext = null
        super.onDestroy()
    }
}
