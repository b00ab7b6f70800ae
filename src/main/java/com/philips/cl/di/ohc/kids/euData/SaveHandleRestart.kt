/*
 * Callable action that calls the fragment's restartExtraction each time it is invoked.
 */
package com.philips.cl.di.ohc.kids.euData

class SaveHandleRestart(
    private val fragment: EUDataSelectProfileFragment
) : () -> Unit {
    override fun invoke() {
        fragment.restartExtraction()
    }
}
