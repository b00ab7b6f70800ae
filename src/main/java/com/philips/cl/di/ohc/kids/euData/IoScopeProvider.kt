/*
 * Returns a new coroutine scope on the IO dispatcher on every call.
 */
package com.philips.cl.di.ohc.kids.euData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal val ioScopeProvider: () -> CoroutineScope = {
    CoroutineScope(Dispatchers.IO)
}
