/*
 * Removes the CONSENT_CACHE entry from the AppInfra.ssdata preferences file and logs its old value
 * first; the editor is created once at construction.
 */
package app.brushing2

import android.content.Context
import android.content.SharedPreferences
import com.philips.cl.di.ohc.kids.utils.OHCLogger

class ConsentCacheClearer(private var context: Context?) {
    private val TAG = ConsentCacheClearer::class.java.simpleName
    private var prefs: SharedPreferences?
    private var editor: SharedPreferences.Editor?

    init {
        prefs = this.context?.getSharedPreferences("AppInfra.ssdata", Context.MODE_PRIVATE)
        editor = prefs?.edit()
    }

    fun clearConsentCache() {
        // A null context leaves prefs and editor null, so this call throws.
        OHCLogger.d(TAG, "**** clearConserntCache:: " + prefs!!.getString("CONSENT_CACHE", null))
        editor!!.remove("CONSENT_CACHE")
        editor!!.apply()
    }
}
