/*
 * Do-nothing () -> Unit callback that behaves the same as EmptyCallback.
 */
package com.philips.cl.di.ohc.kids.euData

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
