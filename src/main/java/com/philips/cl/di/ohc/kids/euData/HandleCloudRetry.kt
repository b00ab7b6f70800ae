/*
 * Callable action that reruns the fragment's extractDataFromCloud each time it is invoked.
 */
package com.philips.cl.di.ohc.kids.euData

class HandleCloudRetry(
    private val fragment: EUDataSelectProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.extractDataFromCloud()
    }
}
