/*
 * Runs the shared brushing-math use cases on a fixed week of sessions and checks the totals,
 * streaks and day history they produce. It also checks which session states count, and that the
 * compressed history form compares by content and round-trips its day flags. The week has ten
 * credited sessions of 120 seconds each, on five of the last six days, with the day two days ago
 * missed.
 */
package com.philips.ohc.kids.commonbrushing

import java.time.LocalDate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BrushingMathTest {

    /**
     * Each session lasts 120 seconds and is credited, so every one of them counts toward the
     * totals.
     */
    private fun session(daysAgo: Long, time: String) = BrushingSession2(
        dateTimeLocal = "${LocalDate.now().minusDays(daysAgo)}T$time",
        durationBrushing = 120, durationRoutine = 120, sessionState = "credited"
    )

    /** Six days back from today, morning and evening, with the day two days ago missed. */
    private fun week(): List<BrushingSession2> =
        listOf(5L, 4L, 3L, 1L, 0L).flatMap { listOf(session(it, "07:00:00Z"), session(it, "20:00:00Z")) }

    @Test
    fun totalsStreaksAndDayHistoryOfAWeekWithAMissedDay() {
        // The order BrushingSessionContainer uses: each session's totals, then the day history,
        // then the streaks over all sessions.
        val usecases = OKBSBrushingMathUsecases()
        val sessions = week()
        // Starts from empty data with a fresh history map and a zero count, then folds each
        // session's totals into it in turn.
        var data = OKBSBrushingMathData(null, null, null, HashMap(), null, 0)
        for (session in sessions) data = usecases.updateTotalDurationUsecase(data, session)
        data = usecases.updateBrushingHistoryUsecase(data, sessions)
        // The streak use case takes only the data, so the sessions must be put on it first.
        data.allBrushingSessions = sessions
        data = usecases.updateBrushingMathDataUsecase(data)

        val totals = data.allBrushingSessionTotal!!
        assertEquals(5, totals.numMorningBrushes)
        assertEquals(5, totals.numEveningBrushes)
        assertEquals(5, totals.numFullDayBrushes)
        // Ten sessions of 120 seconds give 1200.
        assertEquals(1200, totals.numSecondsBrushing)
        // Days 5, 4 and 3 give six brushes in a row; the missed day ends that run, and days 1 and
        // 0 only give four.
        assertEquals(6, totals.bestNumConsecutiveBrushes)
        // Days 5, 4 and 3 are the longest run of full days; days 1 and 0 make only two.
        assertEquals(3, totals.bestNumConsecutiveFullDays)

        // The history is keyed by day, morning and evening flags first; the missed day has none.
        val history = data.brushingHistory!!
        val brushed = history[LocalDate.now().minusDays(1).toString()]!!
        assertTrue(brushed[0] && brushed[1])
        // The missed day has no entry at all, not an entry with false flags.
        assertEquals(null, history[LocalDate.now().minusDays(2).toString()])
    }

    @Test
    fun requestedAndRejectedSessionsAreNotCounted() {
        // Both Requested and rejected are left out, however they are capitalized, while credited
        // counts.
        assertFalse(BrushingMath2.isCountedSession(BrushingSession2(sessionState = "Requested")))
        assertFalse(BrushingMath2.isCountedSession(BrushingSession2(sessionState = "rejected")))
        assertTrue(BrushingMath2.isCountedSession(BrushingSession2(sessionState = "credited")))
    }

    @Test
    fun compressedHistoriesWithTheSameDaysAreEqual() {
        // Two instances built from the same values compare equal, so equality goes by content
        // rather than identity.
        val a = OKBSBrushingHistoryCompressed(2, "2026-12-01", byteArrayOf(124, 0))
        val b = OKBSBrushingHistoryCompressed(2, "2026-12-01", byteArrayOf(124, 0))
        val usecases = OKBSBrushingMathUsecases()
        val flags = booleanArrayOf(true, true, false, false, true, false, false)
        // Seven day flags packed into the byte form and unpacked again must come back unchanged.
        assertArrayEquals(flags, usecases.getBrushingArrayFromByteValueUsecase(usecases.getByteFromBrushingSummaryUsecase(flags)))
        assertEquals(a, b)
    }
}
