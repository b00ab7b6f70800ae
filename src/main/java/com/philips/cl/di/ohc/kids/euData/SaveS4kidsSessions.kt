/*
 * Casts an untyped response to a session list and saves only its S4kids sessions through the
 * fragment.
 */
package com.philips.cl.di.ohc.kids.euData

import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession

@Suppress("UNCHECKED_CAST")
internal fun saveS4kidsSessions(
    fragment: EUDataSelectProfileFragment,
    response: Any?
) {
    val sessions = response as MutableList<BrushingSession>
    val selected = sessions.filter {
        // The match ignores case, and a session whose brushType is null is dropped.
        it.brushType?.equals("S4kids", ignoreCase = true) == true
    }
    fragment.saveLocalDbData(selected as MutableList<BrushingSession>)
}
