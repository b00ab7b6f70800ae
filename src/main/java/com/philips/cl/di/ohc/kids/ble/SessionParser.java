/*
 * Turns one raw session record into a BrushingSession. isValidSessionData checks for the 16-byte
 * length, and parseSession reads fixed offsets through the S4KDeviceGattCallback byte helpers.
 * parseSession also keeps the parsed values in instance fields, which the next call overwrites.
 */
package com.philips.cl.di.ohc.kids.ble;

import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.utils.CalendarHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class SessionParser {
    private int sessionId;
    private long sessionTime;
    private int durationRoutine;
    private int durationBrushing;
    private int routineNumber;
    private int intensityNumber;

    // Sanity check: Len should be 16 bytes. Can add more checks if required
    public static boolean isValidSessionData(byte[] session) {
        // A null array, or any length other than 16, gives false.
        return (session != null && session.length == 16);
    }
    // Function to parse the session data
    public BrushingSession parseSession(byte[] packetSequence, int expectedSessionId) {
        BrushingSession brushingSession = new BrushingSession();

        // A fresh random id is made on every call, so parsing the same bytes twice yields two
        // sessions with different ids.
        brushingSession.setUuid(UUID.randomUUID().toString());
        brushingSession.setBrushType("S4kids");
        brushingSession.setSessionState("retrieved");

        // The bytes are parsed only when the expected id is 0. Any other value returns a session
        // holding just the id, brush type and state set above.
        if (expectedSessionId == 0) {
            // sessionTime is first 4 Bytes
            sessionTime = S4KDeviceGattCallback.bytesArrayLong(packetSequence, 0, 4);
            // sessionTime is a long holding seconds, so multiplying by 1000 gives milliseconds
            // without overflow for any 4-byte value. For example, a stored 60 becomes Date(60000),
            // one minute past the epoch.
            Date brushTime = new Date(sessionTime * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            brushingSession.setDateTime(sdf.format(new Date(sessionTime*1000)));
            brushingSession.setDateTimeLocal(sdf.format(CalendarHelper.getUtcToLocal(brushTime)));
            // The remaining layout is bytes 4-5 session id, 6-7 brushing duration, 8-9 routine
            // duration, 10 routine number and 11 intensity. Bytes 12 to 15 of a 16-byte record are
            // not read.
            sessionId = S4KDeviceGattCallback.bytesArrayInt(packetSequence, 4, 2);
            brushingSession.setSessionId(sessionId);
            durationBrushing = S4KDeviceGattCallback.bytesArrayInt(packetSequence, 6, 2);
            brushingSession.setDurationBrushing(durationBrushing);
            durationRoutine  = S4KDeviceGattCallback.bytesArrayInt(packetSequence, 8, 2);
            brushingSession.setDurationRoutine(durationRoutine);
            routineNumber  = S4KDeviceGattCallback.bytesArrayInt(packetSequence, 10, 1);
            brushingSession.setRoutineNumber(routineNumber);
            intensityNumber  = S4KDeviceGattCallback.bytesArrayInt(packetSequence, 11, 1);
            brushingSession.setIntensityNumber(intensityNumber);
        }
        return brushingSession;
    }
}
