/*
 * Turns a profile's compressed brushing history into plain strings, with one getter per field.
 * Every getter first checks brushingHistoryCompressed and returns an empty string when it is null,
 * so a missing history never produces null from these methods.
 */
package app.moment

import com.philips.cl.di.ohc.kids.model.profile.Profile

class BrushingHistorySummary(private val profile: Profile){

    fun getBrushingDataString(): String? {
        var bString: String? = ""
        if(profile.brushingHistoryCompressed != null){
            bString = if(profile.brushingHistoryCompressed.brushingData != null){
                // contentToString gives text like "[1, 2, 3]"; removing spaces yields "[1,2,3]",
                // and the bracket strip below leaves "1,2,3". An empty array ends up as "".
                profile.brushingHistoryCompressed.brushingData.contentToString().replace(" ", "")
            }else{
                ""
            }
            // Strip the surrounding brackets of the array text
            if(bString.startsWith("[") && bString.endsWith("]")) {
                bString = bString.substring(1, bString.length - 1)
            }
        }
        return  bString
    }

    fun getDaysCountString(): String? {
        return if(profile.brushingHistoryCompressed != null){
            profile.brushingHistoryCompressed.daysCount.toString()
        }else{
            ""
        }
    }

    fun getStartDate(): String? {
        return if(profile.brushingHistoryCompressed != null){
            profile.brushingHistoryCompressed.startDate ?: ""
        }else {
            ""
        }
    }

    fun getSfkEnabledDateSummary(): String? {
        return if(profile.brushingHistoryCompressed != null){
            profile.brushingHistoryCompressed.sfkEnabledDateBrushingSummary.toString()
        }else{
            ""
        }
    }
}
