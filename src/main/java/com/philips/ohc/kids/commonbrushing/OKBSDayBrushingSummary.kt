/*
 * Holds one day's morning and evening brushing figures as Byte values plus a completion flag,
 * serializable by both kotlinx.serialization and Java serialization. Equality, hashing and
 * toString all cover the same seven constructor properties, including the three private ones. Two
 * summaries therefore match only when every figure agrees.
 */
package com.philips.ohc.kids.commonbrushing

import kotlinx.serialization.Serializable

/**
 * The first three properties have defaults and may be absent from input. The four session
 * properties have none, so kotlinx decoding fails when any of them is missing. Byte limits every
 * value to -128..127.
 */
@Serializable
class OKBSDayBrushingSummary (
    val morningRoutineLength:Byte = 0,

    val eveningRoutineLength:Byte = 0,

    private val twoSessionCompleted: Boolean = false,

    val morningSessionDuration: Byte,

    val eveningSessionDuration: Byte,

    private val requestedMorningSession: Byte,

    private val requestedEveningSession: Byte
) : java.io.Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OKBSDayBrushingSummary) return false

        if (morningRoutineLength != other.morningRoutineLength) return false
        if (eveningRoutineLength != other.eveningRoutineLength) return false
        if (twoSessionCompleted != other.twoSessionCompleted) return false
        if (morningSessionDuration != other.morningSessionDuration) return false
        if (eveningSessionDuration != other.eveningSessionDuration) return false
        if (requestedMorningSession != other.requestedMorningSession) return false
        if (requestedEveningSession != other.requestedEveningSession) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals, using the multiplier 31, so equal summaries
     * hash alike. For example, morningRoutineLength=1 and eveningRoutineLength=2 give 31*1+2=33
     * before the flag is mixed in.
     */
    override fun hashCode(): Int {
        var result = morningRoutineLength.hashCode()
        result = 31 * result + eveningRoutineLength.hashCode()
        result = 31 * result + twoSessionCompleted.hashCode()
        result = 31 * result + morningSessionDuration.hashCode()
        result = 31 * result + eveningSessionDuration.hashCode()
        result = 31 * result + requestedMorningSession.hashCode()
        result = 31 * result + requestedEveningSession.hashCode()
        return result
    }

    override fun toString(): String {
        return "OKBSDayBrushingSummary(morningRoutineLength=$morningRoutineLength, eveningRoutineLength=$eveningRoutineLength, twoSessionCompleted=$twoSessionCompleted, morningSessionDuration=$morningSessionDuration, eveningSessionDuration=$eveningSessionDuration, requestedMorningSession=$requestedMorningSession, requestedEveningSession=$requestedEveningSession)"
    }
}
