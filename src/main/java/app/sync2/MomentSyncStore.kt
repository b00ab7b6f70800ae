/*
 * Keeps sync timestamps for three moment groups in a private SharedPreferences file, which it
 * opens on first access. The writers, setMomentSyncEnd and saveLastSyncTime, keep only the first
 * entry of a comma-separated type list. They map it to a group name and append that name to a
 * fixed key prefix. The readers, getMomentSyncEnd and getLastSyncTime, append their key argument
 * directly and fall back to one fixed default timestamp. clearSyncTimes removes all six group
 * keys, and two helpers build UTC timestamp strings in the same pattern.
 */
package app.sync2

import android.content.Context
import android.content.SharedPreferences
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.utils.CalendarHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import org.joda.time.DateTime

object MomentSyncStore {

    private var successCode = 200
    private var conflictCode = 409

    private var preferences: SharedPreferences? = null

    private fun initPreferences() {
        preferences = OHCApplication.getInstance().getSharedPreferences("SYNC_PRE", Context.MODE_PRIVATE)
    }

    /**
     * Collects, in query order, every value whose name matches key case-insensitively, so repeated
     * parameters all come back, still URL-encoded. The link must contain '?' and each parameter an
     * '='; otherwise indexing [1] is out of range and the call throws.
     */
    private fun getQueryValues(link: String, key: String): List<String> {
        val parameters = link.split("?")[1].split("&")
        val values = ArrayList<String>()
        for (parameter in parameters) {
            val keyValues = parameter.split("=")
            if (keyValues[0].equals(key, ignoreCase = true)) {
                values.add(keyValues[1])
            }
        }
        return values
    }

    /**
     * Matches each comma-separated entry exactly and case-insensitively, without trimming:
     * containsType("a,b", "B") is true, containsType("a, b", "b") is false.
     */
    private fun containsType(input: String, findType: String): Boolean {
        val typeOfMoments = if (input.contains(",")) input.split(",") else listOf(input)
        for (type in typeOfMoments) {
            if (findType.equals(type, ignoreCase = true))
                return true
        }
        return false
    }

    /**
     * Opens the preferences on first use; apply writes asynchronously.
     */
    private fun saveString(value: String, key: String) {
        if (preferences == null)
            initPreferences()

        val editor = preferences!!.edit()
        editor.putString(key, value)
        editor.apply()
    }

    private fun saveValue(key: String, value: String) {
        saveString(value, key)
    }

    fun clearSyncTimes() {
        if (preferences == null)
            initPreferences()

        // All six removals share one editor, and each apply commits the changes pending so far.
        preferences?.let { prefs ->
            prefs.edit()?.let { editor ->
                editor.remove("LAST_SYNC_TIME_PROFILE_MOMENTS")
                        .apply()
                editor.remove("LAST_SYNC_TIME_GAMING_MOMENTS")
                        .apply()
                editor.remove("LAST_SYNC_TIME_BRUSHING_MOMENTS")
                        .apply()
                editor.remove("MOMENT_SYNC_END_TIMEPROFILE_MOMENTS")
                        ?.apply()
                editor.remove("MOMENT_SYNC_END_TIMEGAMING_MOMENTS")
                        ?.apply()
                editor.remove("MOMENT_SYNC_END_TIMEBRUSHING_MOMENTS")
                        ?.apply()
            }
        }
    }

    /**
     * Renders the current local time without milliseconds and parses it back in the default time
     * zone. It then formats the result of CalendarHelper.getLocalToUtc in the same pattern.
     */
    fun getNowUtcTimestamp(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val now = DateTime.now()

        return dateFormat.format(CalendarHelper.getLocalToUtc(dateFormat.parse(now.toString("yyyy-MM-dd'T'HH:mm:ss"))))
    }

    /**
     * key is appended with no separator, so PROFILE_MOMENTS reads
     * MOMENT_SYNC_END_TIMEPROFILE_MOMENTS, the key setMomentSyncEnd writes.
     */
    fun getMomentSyncEnd(key: String): String {
        if (preferences == null)
            initPreferences()

        var value = preferences?.getString("MOMENT_SYNC_END_TIME" + key, "2015-01-01T00:00:00")
        if (value == null)
            value = "2015-01-01T00:00:00"

        return value
    }

    /**
     * Calendar clamps the day of month, so starting from 31 August the result falls on the last
     * day of February.
     */
    fun getSixMonthsAgoUtc(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val c = Calendar.getInstance()
        c.add(Calendar.MONTH, -6)
        return dateFormat.format(CalendarHelper.getLocalToUtc(c.time))
    }

    /**
     * Reads LAST_SYNC_TIME_ followed by key, the form saveLastSyncTime writes.
     */
    fun getLastSyncTime(key: String): String {
        if (preferences == null)
            initPreferences()

        var value = preferences?.getString("LAST_SYNC_TIME_" + key, "2015-01-01T00:00:00")
        if (value == null)
            value = "2015-01-01T00:00:00"

        return value
    }

    fun getSuccessCode(): Int {
        return successCode
    }

    fun setMomentSyncEnd(type: String, value: String) {
        if (preferences == null)
            initPreferences()

        // Only the first listed type counts, so "borealisbrushing,borealisprofile" stores under
        // BRUSHING_MOMENTS. A type outside every group leaves the suffix empty, and the value
        // lands under the bare prefix.
        var separatedType = type
        if (separatedType.contains(","))
            separatedType = separatedType.split(",")[0]

        val storeType = "MOMENT_SYNC_END_TIME" + if (containsType("borealisprofile,borealishandle,borealissmiggle", separatedType)) {
            "PROFILE_MOMENTS"
        } else if (containsType("borealisprofileparentalaward", separatedType)) {
            "GAMING_MOMENTS"
        } else if (containsType("borealisbrushing", separatedType)) {
            "BRUSHING_MOMENTS"
        } else {
            ""
        }
        saveValue(storeType, value)
    }

    /**
     * Saves the timestampStart of the sync URL under the last sync time key
     * of the moment type given in its type parameter.
     */
    fun saveLastSyncTime(syncUrl: String?) {
        if (syncUrl == null || syncUrl.isEmpty())
            return

        // Only the first values are used. Like setMomentSyncEnd, the first listed type (after
        // URL-decoding) picks the group; without both parameters nothing is saved.
        val timeStamp = getQueryValues(syncUrl, "timestampStart")
        // Decoding first lets an encoded comma split the list; the timestamp is stored exactly as
        // it appears in the URL.
        val type = getQueryValues(syncUrl, "type").map { java.net.URLDecoder.decode(it, "UTF-8").split(",")[0] }
        if (timeStamp.isEmpty() || type.isEmpty())
            return
        val storeType = "LAST_SYNC_TIME_" + if (containsType("borealisprofile,borealishandle,borealissmiggle", type[0])) {
            "PROFILE_MOMENTS"
        } else if (containsType("borealisprofileparentalaward", type[0])) {
            "GAMING_MOMENTS"
        } else if (containsType("borealisbrushing", type[0])) {
            "BRUSHING_MOMENTS"
        } else {
            ""
        }
        saveValue(storeType, timeStamp[0])
    }
}
