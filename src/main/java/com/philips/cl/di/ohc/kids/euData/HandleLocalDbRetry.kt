/*
 * Callable action that reruns the fragment's extractDataFromLocalDb each time it is invoked.
 */
package com.philips.cl.di.ohc.kids.euData

class HandleLocalDbRetry(
    private val fragment: EUDataSelectProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.extractDataFromLocalDb()
    }
}
