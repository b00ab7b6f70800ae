/*
 * Receives either a retrieved brushing session with its profile handle, or an error message.
 */
package com.philips.cl.di.ohc.kids.ble;

import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;

public interface SessionListener {
    void onSessionRetrieved(BrushingSession brushingSession, String profileHandle);

    void onError(String error);
}
