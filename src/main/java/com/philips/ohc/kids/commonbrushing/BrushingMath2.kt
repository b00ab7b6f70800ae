/*
 * Turns brushing sessions into per-day flags and totals kept in an OKBSBrushingMathData, both for
 * all sessions and separately for sessions after the SFK enabled date. updateBrushingHistory folds
 * new full sessions into a history of seven-flag day arrays and bumps the morning, evening and
 * full-day counters, while updateTotalDuration adds brushing seconds. updateBrushingMathData
 * rebuilds per-day counts and morning/evening flags from all sessions, merges the stored history
 * in, and recomputes the reward streak and best runs. The SFK fields are instance state that each
 * entry point sets from the data before isAfterSfkEnabled reads them.
 */
package com.philips.ohc.kids.commonbrushing

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import util.date.BooleanBitmask
import util.date.DateCalendar
import util.date.DateRangeFinder
import util.date.DateRangeUtils
import util.date.DateTimeFormatUtils

/**
 * History day arrays use this layout: 0 morning and 1 evening recorded, 2 and 3 a morning or
 * evening session of at least 120 seconds, 4 full day, 5 and 6 a morning or evening brush-type
 * match. The two-flag arrays built straight from sessions keep only indices 0 and 1.
 */
abstract class BrushingMath2 {

    /**
     * Parsed SFK enable moment; null until setSfkEnabledDate gets a non-empty string, and while
     * null isAfterSfkEnabled returns false, so no session reaches the SFK totals.
     */
    private var sfkEnabledDate: LocalDateTime? = null
    /**
     * Day part of the SFK enable moment, compared against day keys and used as the map key for the
     * SFK-day helpers.
     */
    private var sfkEnabledStringDate: String? = null
    /**
     * Sessions whose day key is on or before today shifted back by this many days are skipped by
     * updateBrushingHistory; with 1200, a session exactly 1200 days old is dropped and one 1199
     * days old is kept.
     */
    var MAX_OLD_DAYS_ALLOWED = 1200

    /**
     * Seven flags for the SFK enable day in the same layout as the history; replaced by the
     * unpacked bitmask in updateBrushingHistory and updateBrushingMathData and packed back into
     * the data afterwards.
     */
    private var sfkEnabledDateSummary = booleanArrayOf(false, false, false, false, false, false, false)
    val TAG = "BrushingMath"

    /**
     * Copies morning and evening flags from the stored history into the given day-flag map, so the
     * best-run calculations also see days known only from history.
     */
    private fun mergeBrushingFlags(
        data: OKBSBrushingMathData,
        brushingFlags: HashMap<String?, BooleanArray>?
    ) {
        // The !! below throws NullPointerException when the data has no history map.
        val brushingHistory = data.brushingHistory
        val allDateFlags: HashMap<String?, BooleanArray> =
            brushingFlags ?: HashMap<String?, BooleanArray>()

        val iterator: Iterator<*> = brushingHistory?.entries!!.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            val dateKey = entry.key as String?
            val flags = entry.value as BooleanArray?

            if (allDateFlags[dateKey] != null && allDateFlags[dateKey]!![0] && allDateFlags[dateKey]!![1]) {
                // A day already true for both morning and evening cannot gain anything more.
                continue
            } else {
                // The array is stored in the map before it is changed, so setting its elements
                // below updates the map entry directly.
                var myFlags = booleanArrayOf(false, false)
                if (allDateFlags.containsKey(dateKey)) {
                    myFlags = allDateFlags[dateKey]!!
                } else {
                    allDateFlags[dateKey] = myFlags
                }

                // Only history arrays longer than four elements are read; a shorter one leaves the
                // day at false/false.
                if (flags != null && flags.size > 4) {
                    // We need to mark the brushingFlags on the entire dataset
                    if (!myFlags[0] && flags[0]) {
                        myFlags[0] = true
                    }

                    if (!myFlags[1] && flags[1]) {
                        myFlags[1] = true
                    }
                }
            }
        }
    }


    /**
     * Iterate through the brushing history and fill a hash map with
     * the status per day. If we have at least one am and one pm for
     * a day, it is a complete day (2)
     */
    private fun markDayStatus(data: OKBSBrushingMathData, dayStatus: HashMap<String?, Int?>?) {
        // Raises day statuses in the caller's map using the stored history, on top of the session
        // counts from countSessionsPerDay.
        val brushingHistory = data.brushingHistory
        // With a null map the results go into a local map that the caller never sees.
        val dateStatus: HashMap<String?, Int?> = dayStatus ?: HashMap<String?, Int?>()


        val iterator: Iterator<*> = brushingHistory?.entries!!.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next() as Map.Entry<*, *>
            val dateKey = entry.key as String?
            val flags = entry.value as BooleanArray?
            if (dateStatus[dateKey] != null && dateStatus[dateKey]!! >= 2) {
                // A status of 2 is the maximum, so that day is left alone.
                continue
            } else {
                if (flags == null) continue // Skip any days that are null

                // No branch writes 0, so a day with neither flag keeps whatever count it already
                // had.
                if (flags.size > 4) {
                    // Index 4 is the full-day flag set by updateBrushingHistory or
                    // applyStreakFlags.
                    if (flags[4]) {
                        dateStatus[dateKey] = 2 // Day already marked as full
                        continue
                    }

                    if (flags[0] && flags[1]) {
                        dateStatus[dateKey] = 2 // Full day
                        continue
                    }

                    // This only runs for days below 2, so it never lowers a full day.
                    if (flags[0] || flags[1]) {
                        dateStatus[dateKey] = 1 // Partial day
                    }
                }
            }
        }

    }


    /**
     * Calculate the best consecutive brushes within a date range
     */
    private fun calculateBestConsecutiveBrushes(
        totals: OKBSBrushingSessionTotals?,
        brushingHistoryBitFlags: HashMap<String?, BooleanArray>?,
        sfkEnabledDate: String?
    ) {
        // Range comes from the map keys together with the SFK date; rangeStart must be non-null,
        // or the !! below throws. The loop walks forward one day at a time from rangeStart and
        // stops after it processes rangeEnd.
        val dateRangeFinder = DateRangeFinder.getDateRangeFromKeys(
            brushingHistoryBitFlags,
            sfkEnabledDate
        )
        val rangeStart = dateRangeFinder.startDate
        val rangeEnd = dateRangeFinder.endDate

        // Run length is counted in brushes. Example: day A morning and evening gives 2, next day B
        // both gives 4, next day C evening only restarts at 1.
        var currentConsecutiveNumBrushes = 0
        var bestNumBrushes = 0

        val calendar = DateCalendar()
        calendar.setDateFromString(rangeStart!!)

        var currentDayKey: String? = rangeStart
        while (rangeStart != null && rangeEnd != null && currentDayKey != null) {
            // Day before the calendar's current date; when a missing day is skipped, the next
            // day's yesterday lookup fails, so a gap breaks the run.
            val yesterdayKey = calendar.formatDateOffset(-1)

            if (!brushingHistoryBitFlags!!.containsKey(currentDayKey)) {
                // The key is taken at offset 1 before the calendar moves, so the key and the
                // calendar land on the same next day.
                currentDayKey = calendar.formatDateOffset(1)
                calendar.addDays(1)
                continue
            }

            // Get the bit flags for this day
            val dayFlags = brushingHistoryBitFlags[currentDayKey]

            if (brushingHistoryBitFlags.containsKey(yesterdayKey)
                && (brushingHistoryBitFlags[yesterdayKey]!![1])
            ) {
                // After an evening brush, a full day extends the run by two, an evening-only day
                // restarts at 1 because the morning was missed, and a morning-only day extends it
                // by one.
                if (dayFlags!![0] && dayFlags[1]) {
                    currentConsecutiveNumBrushes = currentConsecutiveNumBrushes + 2
                } else if (dayFlags[1]) {
                    currentConsecutiveNumBrushes = 1
                } else {
                    currentConsecutiveNumBrushes = currentConsecutiveNumBrushes + 1
                }
            } else {
                // Without an evening brush the day before, the run starts over from what this day
                // has.
                if (dayFlags!![0] && dayFlags[1]) {
                    currentConsecutiveNumBrushes = 2
                } else if (dayFlags[1] || dayFlags[0]) {
                    currentConsecutiveNumBrushes = 1
                } else {
                    currentConsecutiveNumBrushes = 0
                }
            }

            // Using >= rather than > does not change the stored best.
            if (currentConsecutiveNumBrushes >= bestNumBrushes) {
                bestNumBrushes = currentConsecutiveNumBrushes
            }

            // Iterate to the next date
            if (currentDayKey == rangeEnd) {
                // We are at the end of the range. Get out.
                break
            }

            currentDayKey = calendar.formatDateOffset(1)
            calendar.addDays(1)
        }

        // totals must be non-null here.
        totals!!.bestNumConsecutiveBrushes = bestNumBrushes
    }

    /**
     * Calculate the best consecutive full brushing days within a date range
     */
    private fun calculateBestConsecutiveFullDays(
        totals: OKBSBrushingSessionTotals?,
        brushingHistoryBitFlags: HashMap<String?, BooleanArray>?,
        sfkEnabledDate: String?
    ) {
        // Same walk as calculateBestConsecutiveBrushes, but the run counts full days rather than
        // brushes.
        val dateRangeFinder = DateRangeFinder.getDateRangeFromKeys(
            brushingHistoryBitFlags,
            sfkEnabledDate
        )
        val rangeStart = dateRangeFinder.startDate
        val rangeEnd = dateRangeFinder.endDate


        // Example: Mon full (1), Tue full after Mon's evening (2), Wed morning only (0); the best
        // is 2.
        var currentConsecutiveNumFullDays = 0
        var bestNumFullDays = 0

        val calendar = DateCalendar()
        calendar.setDateFromString(rangeStart!!)

        var currentDayKey: String? = rangeStart
        while (rangeStart != null && rangeEnd != null && currentDayKey != null) {
            val yesterdayKey = calendar.formatDateOffset(-1)

            if (!brushingHistoryBitFlags!!.containsKey(currentDayKey)) {
                currentDayKey = calendar.formatDateOffset(1)
                calendar.addDays(1)
                continue
            }

            // Get the bit flags for this day
            val dayFlags = brushingHistoryBitFlags[currentDayKey]

            if (brushingHistoryBitFlags.containsKey(yesterdayKey)
                && (brushingHistoryBitFlags[yesterdayKey]!![1])
            ) {
                // After an evening brush the day before, a full day extends the run, an
                // evening-only day restarts it at 1 and anything else ends it.
                if (dayFlags!![0] && dayFlags[1]) {
                    currentConsecutiveNumFullDays = currentConsecutiveNumFullDays + 1
                } else if (dayFlags[1]) {
                    currentConsecutiveNumFullDays = 1
                } else {
                    currentConsecutiveNumFullDays = 0
                }
            } else {
                // The condition holds whenever the evening flag is set, whether or not the morning
                // flag is.
                if (dayFlags!![0] && dayFlags[1] || dayFlags[1]) {
                    currentConsecutiveNumFullDays = 1
                } else {
                    currentConsecutiveNumFullDays = 0
                }
            }

            // Strictly greater, so the earliest run of the best length sets the value.
            if (currentConsecutiveNumFullDays > bestNumFullDays) {
                bestNumFullDays = currentConsecutiveNumFullDays
            }

            // Iterate to the next date
            if (currentDayKey == rangeEnd) {
                // We are at the end of the range. Get out.
                break
            }

            currentDayKey = calendar.formatDateOffset(1)
            calendar.addDays(1)
        }

        // totals must be non-null here.
        totals!!.bestNumConsecutiveFullDays = bestNumFullDays
    }

    /**
     * Recalculates the current reward streak from the brushes per day and
     * resets it if the streak ended more than a day ago.
     */
    private fun calculateCurrentRewardStreak(
        totals: OKBSBrushingSessionTotals?,
        dateStatusHashMap: HashMap<String?, Int?>,
        data: OKBSBrushingMathData,
        sfkEnabledDate: String?
    ) {
        // With no day statuses the streak in totals is left untouched.
        if (dateStatusHashMap.size > 0) {
            val currentDateTime = with(DateRangeUtils) { LocalDateTime.currentDateTime() }
            // The range is built from the status keys and the optional SFK start date.
            val dateRangeFinder = DateRangeFinder.getDateRangeOrDefault(
                dateStatusHashMap,
                sfkEnabledDate
            )
            val rangeStart = dateRangeFinder.startDate
            var rangeEnd = dateRangeFinder.endDate

            // Cannot have a streak in the future
            val todaysDateOnly = DateRangeUtils.getDatePart(
                DateTimeFormatUtils.formatDateTime(
                    currentDateTime,
                    DateTimeFormatUtils.defaultPattern
                )
            )
            // End dates after today are clamped to today; the comparison is by string.
            if ((todaysDateOnly != null) && (rangeEnd!!.compareTo(todaysDateOnly) > 0)) {
                rangeEnd = todaysDateOnly
            }

            // If the streak ended more than a day ago, we can reset it.
            val daysDiff = DateRangeUtils.daysBetween(
                DateTimeFormatUtils.parseDate(rangeEnd),
                currentDateTime.date
            )
            // Example: a range ending two days before today gives daysDiff 2, so the streak
            // becomes 0 and nothing else is computed.
            if (daysDiff > 1) {
                totals!!.currentRewardStreak = 0
                return
            }

            // Otherwise, get the streak and increment it based on the latest brushing data
            var currentStreak: Int
            // currentDayDate tracks the key so the loop also stops once it passes today.
            var currentDayDate = DateTimeFormatUtils.parseDate(rangeStart)
            val calendar = DateCalendar()
            calendar.setDateFromString(rangeStart!!)

            var currentDayKey: String? = rangeStart
            currentStreak = 0
            while (rangeStart != null && rangeEnd != null && currentDayKey != null && currentDateTime.date
                .compareTo(currentDayDate) >= 0
            ) {
                val yesterdayKey = calendar.formatDateOffset(-1)

                // Missing days are skipped; the next day then finds no yesterday entry and
                // restarts from its own count.
                if (!dateStatusHashMap.containsKey(currentDayKey)) {
                    currentDayKey = calendar.formatDateOffset(1)
                    calendar.addDays(1)
                    currentDayDate = DateTimeFormatUtils.parseDate(currentDayKey)
                    continue
                }

                // Get the brush counts for this day and the day before
                val num = dateStatusHashMap[currentDayKey]
                // Counts run from 0 to 2 brushes per day. Example over three days with counts 2, 2
                // and 1: 2, then 4, then 5.
                val todayCount = num ?: 0
                val yesterdayNum = dateStatusHashMap[yesterdayKey]
                val yesterdayCount = yesterdayNum ?: 0

                if (dateStatusHashMap.containsKey(yesterdayKey)) {
                    // A full yesterday extends the streak; a partial yesterday starts over at
                    // yesterday's count plus today's.
                    if (yesterdayCount >= 2) {
                        currentStreak = currentStreak + todayCount
                    } else {
                        // Reward streak is broken so start over
                        currentStreak = yesterdayCount + todayCount
                    }
                } else {
                    // No entry for yesterday means the streak begins with today.
                    currentStreak = todayCount
                }

                // Iterate to the next date
                if (currentDayKey == rangeEnd) {
                    // We are at the end of the range. Get out.
                    if (currentDateTime.date.compareTo(currentDayDate) > 0 && (todayCount < 2)) {
                        // Reset the streak when the last day is before today and its count < 2
                        currentStreak = todayCount
                    }
                    // Continuing the example: if the day with count 1 is the last day and is
                    // before today, the streak becomes 1.
                    break
                }

                currentDayKey = calendar.formatDateOffset(1)
                calendar.addDays(1)
                currentDayDate = DateTimeFormatUtils.parseDate(currentDayKey)
            }

            // totals must be non-null when the map is non-empty.
            totals!!.currentRewardStreak = currentStreak
        }
    }

    companion object {
        /**
         * Decides whether a new session should replace the stored morning or evening summary for
         * its day. Requested or rejected sessions never count, and anything counts when no summary
         * exists yet.
         */
        fun shouldCountBrushing(
            lastBrushingSessionTotal: OKBSDayBrushingSummary?,
            brushData: BrushingSession2,
            isMorningBrushing: Boolean
        ): Boolean {
            if (!isCountedSession(brushData)) {
                // If this isn't a recorded session, skip it.
                return false
            }

            // If nothing has ever been brushed, then we insert this
            if (lastBrushingSessionTotal == null) {
                return true
            }

            // The morning or evening pair of the stored summary is chosen to match the new
            // session.
            val lastSessionTotal: Byte
            val lastRoutineLen: Byte
            if (isMorningBrushing) {
                lastSessionTotal = lastBrushingSessionTotal.morningSessionDuration
                lastRoutineLen = lastBrushingSessionTotal.morningRoutineLength
            } else {
                lastSessionTotal = lastBrushingSessionTotal.eveningSessionDuration
                lastRoutineLen = lastBrushingSessionTotal.eveningRoutineLength
            }
            // A stored routine length of 0 never counts as completed.
            val lastSessionCompleted = (lastSessionTotal >= lastRoutineLen) && (lastRoutineLen > 0)

            // A complete session is turned down only when the stored one was complete and the new
            // routine is not longer.
            if (brushData.durationBrushing >= brushData.durationRoutine) {
                // If the last session was completed, but this session does not have more routine... skip
                if (lastSessionCompleted && (brushData.durationRoutine <= lastRoutineLen)) {
                    return false
                }
            } else  // Specify a factor increase that the subsequent session must be higher than
            {
                // The new session must reach a higher fraction of its routine than the stored one.
                // Example: stored 60 of 120 gives 0.5; a new 70 of 120 (about 0.58) counts, while
                // 50 of 120 does not. With no stored routine the factor is 0, so any positive
                // fraction counts.
                val incompleteFactor: Float =
                    if (lastRoutineLen > 0) (lastSessionTotal.toFloat()) / lastRoutineLen else 0f
                if (!(((brushData.durationBrushing.toFloat()) / brushData.durationRoutine) > incompleteFactor)) {
                    return false
                }
            }

            return true
        }

        /**
         * Sessions in state requested or rejected, compared without case, are excluded; every
         * other state counts.
         */
        fun isCountedSession(brushingSession: BrushingSession2): Boolean {
            return !((brushingSession.sessionState.equals(
                "requested",
                true
            )) || (brushingSession.sessionState.equals("rejected", true)))
        }
    }

    /**
     * Example: with a 120-second routine, 119 seconds is full and 118 is not.
     */
    private fun isFullSession(session: BrushingSession2): Boolean {
        // A session is full when it lasted at least the routine duration minus one second
        return (session.durationBrushing
                >= (session.durationRoutine - 1)) && isCountedSession(session)
    }


    /**
     * Count the brushing sessions per day, capped at 2. A session that is not credited
     * and happened less than an hour after the previous one on the same day is not counted again.
     */
    private fun countSessionsPerDay(brushingSessions: List<BrushingSession2>?): HashMap<String?, Int?> {
        // Only the last counted session is used for the one-hour check, because skipped sessions
        // do not update currentDateTime. The sessions are expected in time order.
        val dateStatusHashMap = HashMap<String?, Int?>()

        if (brushingSessions != null) {
            var currentDateTime: LocalDateTime? = null

            for (brushData in brushingSessions) {
                val dateKey = DateRangeUtils.getDatePart(brushData.dateTimeLocal)
                val dateTime = DateTimeFormatUtils.parseDateTime(
                    brushData.dateTimeLocal, DateTimeFormatUtils.defaultPattern
                )

                // Example: two non-credited sessions at 08:00 and 08:40 on the same date count
                // once; at 08:00 and 09:30 they count twice. A credited session is always counted.
                if (!brushData.sessionState.equals("credited", true) && currentDateTime != null && dateTime.date == currentDateTime.date && Math.abs(
                        dateTime.time.toSecondOfDay() - currentDateTime.time.toSecondOfDay()
                    ) < 3600
                ) {
                    // If this session occurred within 1 hour of the previous one on the same day, do not count it again.
                    continue
                }

                // A third or later session on a day stays at 2.
                var numBrushes = 1
                if (dateStatusHashMap.containsKey(dateKey)) {
                    val prevBrushes = dateStatusHashMap[dateKey]
                    numBrushes = prevBrushes ?: 0
                    if (numBrushes < 2) {
                        numBrushes++
                    }
                }
                dateStatusHashMap[dateKey] = numBrushes


                currentDateTime = dateTime
            }
        }

        return dateStatusHashMap
    }

    /**
     * Iterate through the all brushing sessions and build a hash map with
     * data for each morning and evening brushing sessions.
     */
    private fun buildDayFlags(brushingSessions: List<BrushingSession2>?): HashMap<String?, BooleanArray> {
        // Builds two-flag arrays from counted sessions, without the full-session check that
        // updateBrushingHistory applies.
        var dateStatusHashMap: HashMap<String?, BooleanArray> = HashMap<String?, BooleanArray>()

        if (brushingSessions != null) {
            for (brushData in brushingSessions) {
                if (!isCountedSession(brushData)) {
                    continue
                } else {
                    val dateKey = DateRangeUtils.getDatePart(brushData.dateTimeLocal)
                    // The new array goes into the map before its flags are set, so the flags below
                    // land in the stored entry.
                    var brushFlags = BooleanArray(2)

                    if (dateStatusHashMap.containsKey(dateKey)) {
                        brushFlags = dateStatusHashMap[dateKey]!!
                    } else {
                        dateStatusHashMap[dateKey] = brushFlags
                    }

                    // A session flags morning unless isPmTime reports it as a PM time.
                    if (!DateRangeUtils.isPmTime(brushData.dateTimeLocal)) {
                        // Morning brushing
                        brushFlags[0] = true
                    } else {
                        // Evening Brushing
                        brushFlags[1] = true
                    }
                }
            }
        }

        return dateStatusHashMap
    }

    /**
     * Gather the counted brushing sessions that happened up to the current moment
     *
     * @param brushingSessions brushing sessions set
     *
     * @return brushes per day, with day as a key
     */
    private fun buildDailyCountsUpToToday(
        brushingSessions: List<BrushingSession2>?
    ): HashMap<String?, Int?> {
        // Null or empty input gives an empty map.
        if (brushingSessions == null || brushingSessions.size == 0) {
            return HashMap<String?, Int?>()
        }

        val sessionsLessThanTodayList: MutableList<BrushingSession2> = ArrayList<BrushingSession2>()
        // Sessions are compared to the current moment as formatted strings, so the session times
        // must use the same default pattern for the order to hold.
        val today = DateTimeFormatUtils.formatDateTime(
            with(DateRangeUtils) { LocalDateTime.currentDateTime() },
            DateTimeFormatUtils.defaultPattern
        )
        var brushingSession: BrushingSession2
        var dateTimeLocal: String?

        for (counter in brushingSessions.indices) {
            brushingSession = brushingSessions[counter]
            dateTimeLocal = brushingSession.dateTimeLocal
            // Sessions with a null time, later than now, or requested or rejected are left out.
            if (dateTimeLocal != null && dateTimeLocal.compareTo(today) <= 0 && isCountedSession(
                    brushingSession
                )
            ) {
                sessionsLessThanTodayList.add(brushingSession)
            }
        }

        // Recalculate the number of brushes per day based on brushes that are >1 hour apart
        val dailyCounts = countSessionsPerDay(sessionsLessThanTodayList)

        return dailyCounts
    }

    /**
     * Creates the totals object when it is null. Each of the three calculations writes a separate
     * field, and sfkStartDate is null for the all-sessions totals.
     */
    private fun computeTotals(
        computedSummary: OKBSBrushingSessionTotals?,
        data: OKBSBrushingMathData,
        dateStatusHashMap: HashMap<String?, Int?>,
        brushingFlags: HashMap<String?, BooleanArray>?,
        sfkStartDate: String?
    ): OKBSBrushingSessionTotals {
        var computedSummary = computedSummary
        if (computedSummary == null) {
            computedSummary = OKBSBrushingSessionTotals()

        }
        calculateCurrentRewardStreak(computedSummary, dateStatusHashMap, data, sfkStartDate)
        calculateBestConsecutiveBrushes(computedSummary, brushingFlags, sfkStartDate)
        calculateBestConsecutiveFullDays(computedSummary, brushingFlags, sfkStartDate)
        return computedSummary
    }

    /**
     * Returns the named field of a JSON object as text. For input that is null or empty, not
     * parseable, or lacks the key, the result is "".
     */
    private fun extractValue(
        key: String?,
        brushRequest: String?
    ): String {
        var value = ""
        if (brushRequest != null && !brushRequest.isEmpty()) {
            try {
                val json = Json.parseToJsonElement(brushRequest).jsonObject
                val allEntries = json.toMap()
                if (allEntries.containsKey(key)) {
                    // A JSON string prints with its quotes; numbers and objects are returned as
                    // their JSON text.
                    value = allEntries[key].toString()

                    if (value.startsWith("\"", false)) {
                        // remove the quotes
                        value = value.replace("\"", "", false)
                        value = value.replace("\"", "", false)
                    }
                }
            } catch (e: Exception) {
            }
        }

        return value
    }

    /**
     * Sorts the caller's list in place, so it must be mutable at runtime, then returns at most one
     * element: the latest full session.
     */
    protected fun getLastBrushingSession(brushingSessions: List<BrushingSession2>?): List<BrushingSession2> {
        val brushingSessionList = ArrayList<BrushingSession2>()
        if (brushingSessions == null || brushingSessions.isEmpty()) {
            return brushingSessionList
        }
        sortBrushingsOnLocalDateTime(brushingSessions)
        for (i in brushingSessions.size - 1 downTo 0) {
            if (isFullSession(brushingSessions[i])) {
                brushingSessionList.add(brushingSessions[i])
                break
            }
        }

        return brushingSessionList
    }

    /**
     * A session exactly at the enable moment is not after it; the result is false while no enable
     * date has been set.
     */
    private fun isAfterSfkEnabled(curSession: BrushingSession2): Boolean {
        val sfkEnabledDate = this.sfkEnabledDate
        if (sfkEnabledDate == null) {
            return false
        }

        val sessionTime = DateTimeFormatUtils.parseDateTime(
            curSession.dateTimeLocal,
            DateTimeFormatUtils.defaultPattern
        )
        var isAfterSfkEnabled = false
        if (sfkEnabledDate != null) {
            isAfterSfkEnabled = sessionTime.compareTo(sfkEnabledDate) > 0
        }
        return isAfterSfkEnabled
    }

    /**
     * The flags need at least five elements; index 4 forces status 2 even when a morning or
     * evening flag is missing.
     */
    private fun putDayStatus(
        currentDayFlags: BooleanArray,
        dateStatusHashMap: HashMap<String?, Int?>,
        dayKey: String?
    ) {
        if ((currentDayFlags[0] && currentDayFlags[1]) || (currentDayFlags[4])) {
            dateStatusHashMap[dayKey] = 2
        } else if (currentDayFlags[0] || currentDayFlags[1]) {
            dateStatusHashMap[dayKey] = 1
        } else if (!currentDayFlags[0] && !currentDayFlags[1]) {
            dateStatusHashMap[dayKey] = 0
        }
    }

    /**
     * For days present in both maps, sets the history's full-day flag from whether the session
     * count reached 2, so it can also clear a flag set earlier. Arrays shorter than seven flags
     * are skipped.
     */
    private fun applyStreakFlags(
        dateStatusHashMap: HashMap<String?, Int?>,
        data: OKBSBrushingMathData
    ) {
        if (data.brushingHistory == null) return

        // The history is updated in place through this cast.
        val brushingHistory = data.brushingHistory as MutableMap<String?, BooleanArray>
        for ((key, value) in dateStatusHashMap) {
            if (brushingHistory.containsKey(key)) {
                val dayFlags = brushingHistory[key]
                // Fix day flags on existing entries
                if (dayFlags == null || dayFlags.size < 7) continue
                dayFlags[4] = value == 2
                if (key != null) {
                    brushingHistory[key] = dayFlags
                }
            }
        }
    }

    /**
     * Only ever sets the SFK-day full flag, when that day's count is 2; it never clears it.
     */
    private fun applySfkFullDayFlag(
        dateStatusHashMap: HashMap<String?, Int?>,
        sfkEnabledDateSummary: BooleanArray,
        sfkEnabledStringDate: String?
    ) {
        if ((sfkEnabledStringDate == null) || (sfkEnabledStringDate.isEmpty())) return
        if (!dateStatusHashMap.containsKey(sfkEnabledStringDate)) return
        val sfkEnabledDateSummaryScore = dateStatusHashMap[sfkEnabledStringDate]
        val isSFKDayFull = (sfkEnabledDateSummaryScore != null) && (sfkEnabledDateSummaryScore == 2)
        if (isSFKDayFull) {
            sfkEnabledDateSummary[4] = true
        }
    }

    /**
     * Overwrites the SFK day's count-based status with one derived from the SFK-day summary, which
     * only holds sessions after enabling.
     */
    private fun putSfkDayStatus(
        dateStatusHashMap: HashMap<String?, Int?>,
        sfkEnabledStringDate: String?,
        sfkEnabledDateSummary: BooleanArray
    ) {
        if ((sfkEnabledStringDate == null) || (sfkEnabledStringDate.isEmpty())) return
        putDayStatus(sfkEnabledDateSummary, dateStatusHashMap, sfkEnabledStringDate)
    }

    /**
     * Replaces the SFK day's flags with the morning and evening flags from the summary, so SFK
     * runs on that day see only sessions after enabling.
     */
    private fun copyDayFlags(
        dayFlags: HashMap<String?, BooleanArray>,
        sfkEnabledStringDate: String?,
        sfkEnabledDateSummary: BooleanArray
    ) {
        if ((sfkEnabledStringDate == null) || (sfkEnabledStringDate.isEmpty())) return
        val newFlags = BooleanArray(2)

        if (sfkEnabledDateSummary[0]) {
            newFlags[0] = true
        }
        if (sfkEnabledDateSummary[1]) {
            newFlags[1] = true
        }
        dayFlags[sfkEnabledStringDate] = newFlags
    }

    /**
     * Reads s4kEnabledDate from the JSON request and returns the sessions strictly after it. The
     * list is expected to be sorted, since the cut is made at the first later session.
     */
    protected fun getBrushingsPostS4KActivation(
        allBrushingSessions: List<BrushingSession2>?,
        brushRequest: String?
    ): List<BrushingSession2> {
        var sfkBrushingSessions: List<BrushingSession2> = ArrayList<BrushingSession2>()
        val strSfkEnabledDate = extractValue("s4kEnabledDate", brushRequest)

        // A missing key, a null list or no later session all give an empty list.
        if ((strSfkEnabledDate == null) || strSfkEnabledDate.isEmpty()) return sfkBrushingSessions

        // Precondition
        if (allBrushingSessions == null) return sfkBrushingSessions

        val sfkEnabledDate = DateTimeFormatUtils.parseDateTime(
            strSfkEnabledDate, DateTimeFormatUtils.defaultPattern
        )

        var firstSfkSessionIndex = -1

        for (i in allBrushingSessions.indices) {
            val sessionTime = DateTimeFormatUtils.parseDateTime(
                allBrushingSessions[i].dateTimeLocal,
                DateTimeFormatUtils.defaultPattern
            )
            val isAfterSfkActivation = sessionTime.compareTo(sfkEnabledDate) > 0
            if (!isAfterSfkActivation) continue

            // first session after SFK activation
            firstSfkSessionIndex = i
            break
        }

        if (firstSfkSessionIndex >= 0) {
            // subList is a view backed by the caller's list, not a copy.
            sfkBrushingSessions = allBrushingSessions.subList(
                firstSfkSessionIndex, allBrushingSessions.size
            )
        }

        return sfkBrushingSessions
    }

    /**
     * A null or empty argument keeps the earlier values rather than clearing them.
     */
    fun setSfkEnabledDate(strSfkEnabledDate: String?) {
        if ((strSfkEnabledDate == null) || strSfkEnabledDate.isEmpty()) {
            return
        }
        this.sfkEnabledStringDate =
            DateRangeUtils.getDatePart(strSfkEnabledDate)
        this.sfkEnabledDate = DateTimeFormatUtils.parseDateTime(
            strSfkEnabledDate,
            DateTimeFormatUtils.defaultPattern
        )
    }

    /**
     * Iterate through the session and sort by their timestamp
     *
     * @param allBrushingSessions
     */
    protected fun sortBrushingsOnLocalDateTime(
        allBrushingSessions: List<BrushingSession2>?
    ) {
        if ((allBrushingSessions == null) || (allBrushingSessions.size <= 1)) {
            return
        }
        (allBrushingSessions as MutableList<BrushingSession2>).sortWith(DateTimeComparator())
    }


    /**
     * Folds each full session into the per-day history and the all-sessions and SFK counters,
     * returning the same data object.
     */
    protected fun updateBrushingHistory(
        brushingMathData: OKBSBrushingMathData, partialData: List<BrushingSession2>?
    ): OKBSBrushingMathData {
        // A null list returns the data unchanged.
        if (partialData == null) {
            return brushingMathData
        }
        var updatedData = brushingMathData

        // A fresh totals object is used when none exists, and it is attached to the data at the
        // end.
        val sessionTotalsHashMap = updatedData.allBrushingSessionTotal
            ?: OKBSBrushingSessionTotals()

        val sfkSessionTotalsHashMap = updatedData.sfkBrushingSessionTotal
            ?: OKBSBrushingSessionTotals()

        // A missing history map is created and attached right away.
        var brushingHistoryBitFlags =
            updatedData.brushingHistory as HashMap<String, BooleanArray>?

        if (brushingHistoryBitFlags == null) {
            brushingHistoryBitFlags = HashMap<String, BooleanArray>()
            updatedData.brushingHistory = brushingHistoryBitFlags
        }

        // SFK state is refreshed before the loop because isAfterSfkEnabled reads the instance
        // fields.
        if (!updatedData.sfkEnabledDate.isNullOrEmpty()) {
            setSfkEnabledDate(updatedData.sfkEnabledDate)
            sfkEnabledDateSummary =
                BooleanBitmask.unpackBooleans(updatedData.sfkEnabledDateBrushingSummary)
        }

        var dayKey: String
        var sessionTimeLocal: String
        val today = DateCalendar()
        // The cutoff is a day key compared as a string below, so a session on the cutoff day
        // itself is dropped too.
        val dropIfBiggerThan = today.formatDateOffset(-MAX_OLD_DAYS_ALLOWED)

        for (value in partialData) {
            val curSession = value

            if (!isFullSession(curSession)) {
                continue
            }

            // The session time must be non-null and contain a T, or the !! or the index below
            // throws.
            sessionTimeLocal = curSession.dateTimeLocal!!
            val timeLocal =
                sessionTimeLocal.split("T")
            dayKey = timeLocal[0]

            if (dropIfBiggerThan.compareTo(dayKey) >= 0) {
                // not interested in dates older than N number of days
                continue
            }

            val partialTime =
                timeLocal[1].split(":")
            val hour = partialTime[0]

            // With zero-padded hours the string comparison makes 12 and later PM, so 09 is morning
            // and 20 is evening.
            val isPmSession = ("12".compareTo(hour) <= 0)

            // check if this day's brushes are after StriveForKids activation
            val isAfterSfkEnabled: Boolean = isAfterSfkEnabled(curSession)
            val sessionDuration = curSession.durationBrushing
            // The untouched original is kept so the check further down can tell whether this
            // session newly set the morning or evening flag.
            val origCurrentDayFlags =
                brushingHistoryBitFlags.get(dayKey) ?: BooleanArray(7)
            val currentDayFlags =
                origCurrentDayFlags.copyOf()


            if (isPmSession) {
                // Flag whether the evening brushing lasted at least 120 seconds
                if (!currentDayFlags[3]) { // if PM goalSet for today is not set
                    currentDayFlags[3] = sessionDuration >= 120
                }

                // Update all brushings summary if the evening flag is not set for today
                if (!currentDayFlags[1]) {
                    sessionTotalsHashMap.numEveningBrushes =
                        sessionTotalsHashMap.numEveningBrushes + 1
                }

                // Also account the evening brushing in the StriveForKids summary
                if (isAfterSfkEnabled) {
                    if (!currentDayFlags[1]) {
                        sfkSessionTotalsHashMap.numEveningBrushes =
                            sfkSessionTotalsHashMap.numEveningBrushes + 1
                    }

                    // Index 6 becomes true when a post-enable evening session's brush type matches
                    // without case.
                    if ((curSession.brushType != null) && currentDayFlags[6] == false) {
                        if (curSession.brushType.equals("S4kids", true)) {
                            currentDayFlags[6] = true
                        }
                    }


                    // On the enable day the summary mirrors the evening, goal and brush-type
                    // flags.
                    if(dayKey  == sfkEnabledStringDate){
                        sfkEnabledDateSummary[1] = true
                        sfkEnabledDateSummary[3] = currentDayFlags[3]
                        sfkEnabledDateSummary[6] = currentDayFlags[6]

                    }
                }

                // flag this day as handled
                currentDayFlags[1] = true
            } else {
                // Morning counterpart of the evening steps, using indices 0, 2 and 5.
                if (!currentDayFlags[2]) {
                    currentDayFlags[2] = sessionDuration >= 120
                }


                // Update current brushing summary for morning flag if not set for today
                if (!currentDayFlags[0]) {
                    sessionTotalsHashMap.numMorningBrushes =
                        sessionTotalsHashMap.numMorningBrushes + 1
                }

                // Also account the morning brushing in the StriveForKids summary
                if (isAfterSfkEnabled) {
                    if ((curSession.brushType != null) && currentDayFlags[5] == false) {
                        if (curSession.brushType.equals("S4kids", true)) {
                            currentDayFlags[5] = true
                        }
                    }

                    if (!currentDayFlags[0]) {
                        sfkSessionTotalsHashMap.numMorningBrushes =
                            sfkSessionTotalsHashMap.numMorningBrushes + 1
                    }

                    // On the enable day the summary mirrors the morning, goal and brush-type
                    // flags.
                    if(dayKey  == sfkEnabledStringDate){
                        sfkEnabledDateSummary[0] = true
                        sfkEnabledDateSummary[2] = currentDayFlags[2]
                        sfkEnabledDateSummary[5] = currentDayFlags[5]

                    }
                }

                // flag this day as handled
                currentDayFlags[0] = true
            }

            // A full day is counted once, by the session that completes the pair. Example: 08:00
            // sets morning only, with no count; 20:00 sets evening, so the count goes up by one; a
            // second evening session changes nothing.
            if (((currentDayFlags[0] != origCurrentDayFlags[0])
                        || (currentDayFlags[1] != origCurrentDayFlags[1]))
            ) {
                // Process this day if am and pm brushes have been recorded
                if (currentDayFlags[0] && currentDayFlags[1]) {
                    sessionTotalsHashMap.numFullDayBrushes =
                        sessionTotalsHashMap.numFullDayBrushes + 1

                    // The SFK full-day count depends only on the completing session being after
                    // enabling, so a morning before enabling plus an evening after it still
                    // counts.
                    if (isAfterSfkEnabled) {
                        sfkSessionTotalsHashMap.numFullDayBrushes =
                            sfkSessionTotalsHashMap.numFullDayBrushes + 1

                        if (dayKey  == sfkEnabledStringDate && sfkEnabledDateSummary[0] && sfkEnabledDateSummary[1]) {
                            sfkEnabledDateSummary[4] = true
                        }
                    }

                }
            }

            // Mark the day as full when am and pm brushes have been recorded
            if (currentDayFlags[0] && currentDayFlags[1]) {
                // Full-day flag kept in step with the two brushing flags.
                if (!currentDayFlags[4]) currentDayFlags[4] = true
            }

            // save current day's flags
            brushingHistoryBitFlags!!.put(dayKey, currentDayFlags)
        }

        // Writes the totals, the history and the packed SFK-day summary back into the data.
        updatedData.allBrushingSessionTotal = sessionTotalsHashMap
        updatedData.sfkBrushingSessionTotal = sfkSessionTotalsHashMap
        updatedData.brushingHistory = brushingHistoryBitFlags
        updatedData.sfkEnabledDateBrushingSummary = BooleanBitmask.packBooleans(sfkEnabledDateSummary)
        return updatedData
    }

    /**
     * Adds every session's seconds on top of the stored totals without resetting them first, so
     * running it twice counts each session twice.
     */
    protected fun updateAllSessionDuration(
        brushingMathData: OKBSBrushingMathData
    ): OKBSBrushingMathData {
        var updatedData = brushingMathData

        val sessions = updatedData.allBrushingSessions
        if (sessions == null) {
            return updatedData
        }
        // The SFK date is set once here, because updateTotalDuration is called with
        // isNotificationBrushing false and does not set it.
        if (!updatedData.sfkEnabledDate.isNullOrEmpty()) {
            setSfkEnabledDate(updatedData.sfkEnabledDate)
        }
        for (session in sessions) {
            updatedData = updateTotalDuration(updatedData, session, false)
        }
        return updatedData
    }
    /**
     * Order matters: counts, then history full flags, then day flags merged with history, then
     * all-sessions totals. Only after that is the SFK day overwritten in both maps, so the
     * all-sessions figures use the unaltered day, and the SFK totals are computed last.
     */
    protected fun updateBrushingMathData(
        brushingMathData: OKBSBrushingMathData
    ): OKBSBrushingMathData {
        // A null or empty date here keeps SFK state from an earlier call on this instance.
        setSfkEnabledDate(brushingMathData.sfkEnabledDate)
        sfkEnabledDateSummary = BooleanBitmask.unpackBooleans(brushingMathData.sfkEnabledDateBrushingSummary)
        // Counts come only from counted sessions up to now, at most two per day.
        val dateStatusHashMap = buildDailyCountsUpToToday(brushingMathData.allBrushingSessions)
        // Must run before markDayStatus, which reads the full-day flag this writes.
        applyStreakFlags(dateStatusHashMap, brushingMathData)
        // The SFK-day summary is updated and packed before it is used below.
        applySfkFullDayFlag(dateStatusHashMap, sfkEnabledDateSummary, sfkEnabledStringDate)
        // update Brushing Summary accounting SFK enabled date brushing
        brushingMathData.sfkEnabledDateBrushingSummary = BooleanBitmask.packBooleans(sfkEnabledDateSummary)
        val dayFlags = buildDayFlags(brushingMathData.allBrushingSessions)
        // Morning and evening flags from history are added into dayFlags, which the best-run
        // calculations read.
        mergeBrushingFlags(brushingMathData, dayFlags)
        // Day statuses are raised from history before the streak is computed.
        markDayStatus(brushingMathData, dateStatusHashMap)
        brushingMathData.allBrushingSessionTotal = computeTotals(
            brushingMathData.allBrushingSessionTotal, brushingMathData,
            dateStatusHashMap, dayFlags, null
        )

        // update SFK history if exists
        putSfkDayStatus(dateStatusHashMap, sfkEnabledStringDate, sfkEnabledDateSummary)
        copyDayFlags(dayFlags, sfkEnabledStringDate, sfkEnabledDateSummary)

        // SFK totals are computed only when an enable date is known.
        if (!sfkEnabledStringDate.isNullOrEmpty()) {
            brushingMathData.sfkBrushingSessionTotal = computeTotals(
                brushingMathData.sfkBrushingSessionTotal, brushingMathData,
                dateStatusHashMap, dayFlags, sfkEnabledStringDate
            )
        }
        return brushingMathData

    }

    /**
     * Add the brushing seconds of the session to our totals
     *
     * @param brushData
     */
    protected fun updateTotalDuration(
        brushingMathData: OKBSBrushingMathData, brushData: BrushingSession2,
        isNotificationBrushing: Boolean = true

    ): OKBSBrushingMathData {
        var updatedData = brushingMathData

        if (!isCountedSession(brushData)) {
            // If they skipped their session, then extra brushing time does not count towards total
            // If this is a requested session that has not started, we don't account duration till
            // session has been done
            return updatedData
        }

        // With false, the caller must already have set the SFK date, as updateAllSessionDuration
        // does.
        if (isNotificationBrushing) {
            if (!updatedData.sfkEnabledDate.isNullOrEmpty()) {
                setSfkEnabledDate(updatedData.sfkEnabledDate)
            }
        }

        val allBrushingSessionTotal = updatedData.allBrushingSessionTotal
        if (allBrushingSessionTotal != null) {
            allBrushingSessionTotal.numSecondsBrushing =
                allBrushingSessionTotal.numSecondsBrushing + brushData.durationBrushing

        } else {
            // Account for this brushing session
            val totals = OKBSBrushingSessionTotals()
            totals.numSecondsBrushing = (brushData.durationBrushing)
            updatedData.allBrushingSessionTotal = totals
        }

        // Update SFK session duration if necessary
        val isAfterSfkEnabled = isAfterSfkEnabled(brushData)
        if (isAfterSfkEnabled) { // Let's account for current session duration in the
            // special SFK totals summary too
            val sfkBrushingSessionTotal = updatedData.sfkBrushingSessionTotal
            if (sfkBrushingSessionTotal != null) {
                sfkBrushingSessionTotal.numSecondsBrushing =
                    sfkBrushingSessionTotal.numSecondsBrushing + brushData.durationBrushing
            } else {
                // Account for this brushing session
                val totals = OKBSBrushingSessionTotals()
                totals.numSecondsBrushing = (brushData.durationBrushing)
                updatedData.sfkBrushingSessionTotal = totals
            }
        }
        return updatedData
    }
}
