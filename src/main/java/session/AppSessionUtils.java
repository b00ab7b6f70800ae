/*
 * Keeps a comma-separated list of session start times in the private "AppSessions" preferences
 * file. initSession appends this process's start time once, remembering it in a static field so
 * repeat calls do nothing, and getSessionList parses the stored text back into numbers. Both are
 * synchronized on the class, so an append and a read never interleave within one process.
 */
package session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The app sessions in which crash reporting was switched on, kept in SharedPreferences so that a
 * later process knows whether collection was ever started. CrashlyticsHelper sets crash keys, and
 * switches collection off, only when this list is not empty.
 */
public abstract class AppSessionUtils {
	private static final String PREFS = "AppSessions";
	private static final String KEY_SESSIONS = "sessionStartTimes";

	/**
	 * Start time of this process's session, once initSession has recorded it.
	 */
	private static Long currentSessionStart;

	/**
	 * Records a session for this process (its start time in milliseconds since the epoch). Later
	 * calls in the same process record nothing more. A null context records nothing.
	 */
	public static synchronized void initSession(Context context) {
		if (context == null || currentSessionStart != null) {
			return;
		}
		long now = System.currentTimeMillis();
		SharedPreferences prefs = prefs(context);
		String stored = prefs.getString(KEY_SESSIONS, "");
		// The first session stores "1000"; a second one at 2000 makes it "1000,2000".
		String updated = stored.isEmpty() ? Long.toString(now) : stored + "," + now;
		// commit writes synchronously, so the list is stored before currentSessionStart is set.
		prefs.edit().putString(KEY_SESSIONS, updated).commit();
		currentSessionStart = now;
	}

	/**
	 * The start times of all recorded sessions, oldest first; empty when none was recorded.
	 */
	public static synchronized List<Long> getSessionList(Context context) {
		List<Long> sessions = new ArrayList<>();
		if (context == null) {
			return sessions;
		}
		String stored = prefs(context).getString(KEY_SESSIONS, "");
		// Splitting "" gives one empty piece, which is skipped, so no stored text yields an empty
		// list; a piece that is not a number throws NumberFormatException.
		for (String item : stored.split(",")) {
			if (!item.isEmpty()) {
				sessions.add(Long.parseLong(item));
			}
		}
		return sessions;
	}

	private static SharedPreferences prefs(Context context) {
		// Going through the application context means any context reaches the same file.
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
