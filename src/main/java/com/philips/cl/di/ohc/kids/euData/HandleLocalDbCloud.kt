/*
 * Callable action that starts the fragment's extractDataFromCloud each time it is invoked.
 */
package com.philips.cl.di.ohc.kids.euData

class HandleLocalDbCloud(
    private val fragment: EUDataSelectProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.extractDataFromCloud()
    }
}
