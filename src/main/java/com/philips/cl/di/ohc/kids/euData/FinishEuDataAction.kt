/*
 * Callable action that calls the fragment's finishEuData each time it is invoked.
 */
package com.philips.cl.di.ohc.kids.euData

class FinishEuDataAction(
    private val fragment: EUDataSelectProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.finishEuData()
    }
}
