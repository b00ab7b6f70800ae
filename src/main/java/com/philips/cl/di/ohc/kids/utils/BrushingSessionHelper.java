/*
 * Adapts the app's brushing-session lists for the shared brushing code, and picks the longest
 * morning and the longest evening session of one day. Both getBrushingSessionForDate overloads
 * reduce their input to a day string and a raw list. Both then meet in pickSessions. That method
 * keeps sessions whose dateTimeLocal date part matches, puts each into a slot using
 * CalendarHelper.isAfterNoon, and keeps the longest per slot.
 */
package com.philips.cl.di.ohc.kids.utils;

import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.ohc.kids.commonbrushing.BrushingSession2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Hands the app's brushing sessions to the brushing maths, and picks the morning and evening
 * session of one day for the calendar and the parents' dashboard.
 */
public class BrushingSessionHelper {

    private BrushingSessionHelper() {
    }

    /**
     * The app's sessions as the maths' type, in a new list so the maths' sorting leaves the
     * caller's list alone. A null list gives an empty one.
     */
    public static List<BrushingSession2> getBrushingSessionsListAsKmm(List<BrushingSession> sessions) {
        List<BrushingSession2> result = new ArrayList<>();
        if (sessions != null) {
            result.addAll(sessions);
        }
        return result;
    }

    /**
     * The sessions of day "yyyy-MM-dd" in a map of day to sessions (keys are the part of
     * dateTimeLocal before "T"); null when the map has no session for that day.
     */
    public static BrushingSession[] getBrushingSessionForDate(String day, Map dayMap) {
        // The instanceof test covers both a missing key (get returns null) and a value of another
        // type. Unlike a null list in pickSessions, which yields an empty two-slot array, this
        // case returns null.
        if (day == null || dayMap == null || !(dayMap.get(day) instanceof List)) {
            return null;
        }
        return pickSessions(day, (List) dayMap.get(day));
    }

    /**
     * Index 0 is the morning session (local time up to 12:00), index 1 the evening one; either is
     * null when the day has none. With a date, only sessions of that local day count; a null date
     * takes every session of the list. Of several sessions in one slot, the longest is taken.
     */
    public static BrushingSession[] getBrushingSessionForDate(Date date, List<BrushingSession> sessions) {
        // SimpleDateFormat uses the default time zone, so the day is the date's calendar day on
        // the device. Locale.ENGLISH keeps the digits ASCII, so they compare with the
        // dateTimeLocal prefix.
        String day = date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
        return pickSessions(day, sessions);
    }

    private static BrushingSession[] pickSessions(String day, List sessions) {
        BrushingSession[] result = new BrushingSession[2];
        if (sessions == null) {
            return result;
        }
        for (Object item : sessions) {
            // Every item must be a BrushingSession or null; null items are skipped on the next
            // line.
            BrushingSession session = (BrushingSession) item;
            String local = session == null ? null : session.getDateTimeLocal();
            // A dateTimeLocal without "T" is compared whole. A null day skips the date filter
            // entirely.
            if (local == null || (day != null && !local.split("T")[0].equals(day))) {
                continue;
            }
            int slot = CalendarHelper.isAfterNoon(local) ? 1 : 0;
            // Strictly greater, so of equal durations the first in list order stays. For example,
            // morning durations 90, 120, 120 keep the first 120.
            if (result[slot] == null || session.getDurationBrushing() > result[slot].getDurationBrushing()) {
                result[slot] = session;
            }
        }
        return result;
    }
}
