/*
 * Collects non-null sessions from the session listener and, when an error is reported, gives them
 * to the fragment's saveHandleData.
 */
package com.philips.cl.di.ohc.kids.euData

import com.philips.cl.di.ohc.kids.ble.SessionListener
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession

class SessionCollector(
    private val fragment: EUDataSelectProfileFragment
) : SessionListener {

    private val sessions = mutableListOf<BrushingSession>()

    override fun onSessionRetrieved(brushingSession: BrushingSession?, profileId: String) {
        brushingSession?.let { sessions.add(it) }
    }

    override fun onError(profileId: String) {
        // The list is never cleared, so a repeated error passes every session gathered so far.
        fragment.saveHandleData(sessions)
    }
}
