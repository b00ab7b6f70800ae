/*
 * Keeps brushing counts, reward streaks and total brushing seconds in one mutable record that Gson
 * (through Expose), kotlinx.serialization and Java serialization can each persist.
 */
package com.philips.ohc.kids.commonbrushing

import com.google.gson.annotations.Expose
import kotlinx.serialization.Serializable

/**
 * Every property defaults to zero, so a fresh instance stands for no brushing recorded yet.
 */
@Serializable
data class OKBSBrushingSessionTotals(    //Do not change name!!
    @Expose
    var numMorningBrushes: Int = 0,
    @Expose
    var numEveningBrushes: Int = 0,
    @Expose
    var numFullDayBrushes: Int = 0,
    @Expose
    var currentRewardStreak: Int = 0,
    @Expose
    var recordRewardStreak: Int = 0,
    @Expose
    var bestNumConsecutiveBrushes: Int = 0,
    @Expose
    var bestNumConsecutiveFullDays: Int = 0,
    @Expose
    var numSecondsBrushing: Int = 0) : java.io.Serializable {

    /**
     * Builds a readable summary of labelled values inside braces, for logs.
     */
    override fun toString(): String {
        return "{" + "Number of morning brushing=" + numMorningBrushes + ", " + "Number of evening brushing=" + numEveningBrushes + ", " + "Number of full day brushing=" + numFullDayBrushes + ", " + "Current reward streak=" + currentRewardStreak + ", " + "Best number of consecutive brushing=" + bestNumConsecutiveBrushes + ", " + "Best number of consecutive full days=" + bestNumConsecutiveFullDays + ", " + "Number of brushing seconds=" + numSecondsBrushing + "}"
    }

    companion object {
        /**
         * Java deserialization checks this value, so changing it makes previously serialized
         * instances fail to load.
         */
        const val serialVersionUID: Long = 7956670823767130540L
    }
}
