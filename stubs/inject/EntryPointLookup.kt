// Stand-in for the data-act UI kit's inject.EntryPointLookup (a Hilt entry-point lookup): hands
// the lookup to Hilt's EntryPointAccessors.fromApplication, so the entry point comes from the
// application's Hilt component (OHCApplicationWithHilt's SingletonC).
package inject

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

object EntryPointLookup {
    fun <T : Any> get(context: Context, entryPoint: Class<T>): T = EntryPointAccessors.fromApplication(context, entryPoint)
}
