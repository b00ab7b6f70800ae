/*
 * Mutable, all-nullable holder for brushing sessions, two session totals, per-key boolean history
 * arrays, a date string and a byte summary.
 */
package com.philips.ohc.kids.commonbrushing

data class OKBSBrushingMathData (
        var allBrushingSessions: List<BrushingSession2>?,
        var allBrushingSessionTotal: OKBSBrushingSessionTotals?,
        var sfkBrushingSessionTotal: OKBSBrushingSessionTotals?,
        var brushingHistory: Map<String, BooleanArray>?,
        var sfkEnabledDate: String?,
        var sfkEnabledDateBrushingSummary: Byte?
)
