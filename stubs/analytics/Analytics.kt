// Stand-in for the data-act UI kit's analytics helpers. Analytics.track/trackAction hand the event
// to the host's AnalyticsCallback passed in (as a page event of the flow); trackEvent records
// the dialog page/link events in a list a test can read.
package analytics

import com.philips.c2me.dataact.AnalyticsCallback

enum class Analytics(val pageName: String) {
    SETUP("data act setup");

    fun trackAction(callback: AnalyticsCallback, action: String) {
        callback.onPageEvent(pageName, action, HashMap<String, String>())
    }

    companion object {
        fun track(callback: AnalyticsCallback, action: String) = SETUP.trackAction(callback, action)
    }
}

object EventRecorder {
    val events: MutableList<Pair<String, String?>> = java.util.Collections.synchronizedList(mutableListOf())
}

fun trackEvent(pageName: String, linkName: String? = null) {
    EventRecorder.events.add(pageName to linkName)
}
