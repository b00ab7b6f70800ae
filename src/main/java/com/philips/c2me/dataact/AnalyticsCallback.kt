/*
 * The host implements this interface, which has two event entry points; response and eventName may
 * be null, while extraInfo is non-null but untyped.
 */
package com.philips.c2me.dataact

import java.util.HashMap

/**
 * The host's analytics receiver: in-app notifications and page/action events of the data-act screens.
 */
interface AnalyticsCallback {
    fun onNotification(type: String, message: String, response: String?, extraInfo: HashMap<*, *>)

    fun onPageEvent(pageName: String, eventName: String?, extraInfo: HashMap<*, *>)
}
