/*
 * Lets the activity ask its Hilt component to inject its members.
 */
package com.philips.c2me.dataact

/** Hilt's injector for DataActActivity: the activity component (ActivityC) implements it. */
interface DataActActivityInjector {
    fun injectDataActActivity(activity: DataActActivity)
}
