/*
 * Shared callback that does nothing, for places that require a () -> Unit.
 */
package com.philips.cl.di.ohc.kids.euData

object EmptyCallback : () -> Unit {
    override fun invoke() {}
}
