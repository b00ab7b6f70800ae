/*
 * Returns a new coroutine scope on the main dispatcher on every call.
 */
package com.philips.cl.di.ohc.kids.euData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal val mainScopeProvider: () -> CoroutineScope = {
    CoroutineScope(Dispatchers.Main)
}
