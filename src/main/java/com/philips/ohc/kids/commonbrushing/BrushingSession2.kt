/*
 * Holds one brushing session record that kotlinx.serialization encodes under a fixed serial name.
 * A second group of @Transient properties carries local state: profile, morning and night flags,
 * moment metadata and sync status. Sessions sort longest-brushing first through compareTo, and
 * toString prints both groups in one string.
 */
package com.philips.ohc.kids.commonbrushing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * kotlinx writes and expects this serial name, not the Kotlin class name, when the type is encoded
 * polymorphically. Renaming the class keeps the wire format, but changing this string changes it.
 */
@Serializable
@SerialName("com.philips.ohc.kids.commonbrushing.OKBSBrushingSession")
open class BrushingSession2(
    var uuid:String ?=null,
    var sessionId :Int= 0,
    var dateTime:String ?=null,
    var dateTimeLocal:String ?=null,
    var durationBrushing :Int = 0,
    var durationRoutine :Int = 0,
    var intensityNumber :Int = 0,
    var routineNumber:Int = 0,
    var sessionState:String ?=null,
    var brushType:String ?=null,
    var lesson:Int = 0,
) : Comparable<BrushingSession2> {
    // Local state, not part of the serialized form
    @Transient
    var profileUUID: String? = null

    @Transient
    var isBrushedMor: Boolean = false
    @Transient
    var isBrushedNight: Boolean = false
    @Transient
    var momentId: String? = null
    @Transient
    var momentVersion: Int = 0
    @Transient
    var momentCreatedDate: String? = null
    @Transient
    var momentLastModifiedDate: String? = null
    @Transient
    var isSyncSate :Boolean = false

    // Orders by brushing duration, longest first
    override fun compareTo(brushingSession: BrushingSession2): Int {
        // The arguments are swapped so that a larger durationBrushing sorts first. For example,
        // this=120 and other=90 gives 90.compareTo(120), which is negative, so this comes first.
        // Equal durations return 0 whatever the other fields hold.
        return brushingSession.durationBrushing.compareTo(durationBrushing)
    }

    override fun toString(): String {
        // The label reads BrushingSession whatever the class is named, and null string fields
        // print as the text null inside quotes.
        return "BrushingSession{" +
                "uuid='" + uuid + '\''.toString() +
                ", sessionId=" + sessionId +
                ", dateTime='" + dateTime + '\''.toString() +
                ", dateTimeLocal='" + dateTimeLocal + '\''.toString() +
                ", durationBrushing=" + durationBrushing +
                ", durationRoutine=" + durationRoutine +
                ", intensityNumber=" + intensityNumber +
                ", routineNumber=" + routineNumber +
                ", sessionState='" + sessionState + '\''.toString() +
                ", brushType='" + brushType + '\''.toString() +
                ", lesson=" + lesson +
                ", profileUUID='" + profileUUID + '\''.toString() +
                ", brushedMor=" + isBrushedMor +
                ", brushedNight=" + isBrushedNight +
                ", momentVersion=" + momentVersion +
                ", momentId='" + momentId + '\'' +
                ", momentCreatedDate='" + momentCreatedDate + '\'' +
                ", momentLastModifiedDate='" + momentLastModifiedDate + '\'' +
                ", syncSate=" + isSyncSate +
                '}'.toString()
    }
}
