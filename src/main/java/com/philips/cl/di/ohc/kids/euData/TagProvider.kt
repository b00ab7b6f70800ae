/*
 * Callable that always returns the fixed string EU_DATA.
 */
package com.philips.cl.di.ohc.kids.euData

object TagProvider : () -> String {
    override fun invoke(): String = "EU_DATA"
}
