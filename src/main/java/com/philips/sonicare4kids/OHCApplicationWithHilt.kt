/*
 * Makes the application its own Hilt root by holding one ApplicationComponentManager. The manager
 * builds the SingletonC implementation on its first request and returns that same instance
 * afterwards, so entry points and child components all share it.
 */
package com.philips.sonicare4kids

import com.philips.cl.di.ohc.kids.OHCApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The manifest's application and Hilt's root, as Hilt's generated base would make it: it holds
 * the application component (SingletonC, which supplies the device-details entry point from
 * EUDataActService's live list), so EntryPoints.get(app, ...) and the activity component managers
 * find it, and it is injected by that component before OHCApplication starts.
 */
open class OHCApplicationWithHilt : OHCApplication(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager { OHCApplicationWithHilt_SingletonCImpl() }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection runs before super.onCreate so the component is in place before OHCApplication
     * starts anything. The cast throws if the component does not implement the generated injector.
     */
    override fun onCreate() {
        (generatedComponent() as OHCApplicationWithHilt_GeneratedInjector).injectOHCApplicationWithHilt(this)
        super.onCreate()
    }
}
