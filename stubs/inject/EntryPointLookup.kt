// Stand-in for the data-act UI kit's inject.EntryPointLookup (a Hilt entry-point lookup): returns
// the application object as the requested entry point, so the host application (or its Hilt
// component) must implement that interface; anything else fails with ClassCastException.
package inject

import android.content.Context

object EntryPointLookup {
    fun <T> get(context: Context, entryPoint: Class<T>): T = entryPoint.cast(context.applicationContext)
}
