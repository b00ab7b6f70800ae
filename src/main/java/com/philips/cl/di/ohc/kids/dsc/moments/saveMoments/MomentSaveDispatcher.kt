/*
 * Splits a batch of moments by their type string and hands each group to the saver for that type,
 * in a fixed order: profile, smiggle, brushing, handle, profile award, then parental award. The
 * dispatcher keeps no state between calls, and because the constructor is private the single
 * instance comes from getInstance. Moments whose type matches none of the six keys are grouped but
 * never saved, and that includes moments with a null type.
 */
package com.philips.cl.di.ohc.kids.dsc.moments.saveMoments

import com.philips.cl.di.ohc.kids.dsc.core.Moment

class MomentSaveDispatcher private constructor() {

    /**
     * Builds lists of moments keyed by type and keeps input order within each list, filing a null
     * type under the empty-string key. Example: types [borealisprofile, borealisbrushing,
     * borealisprofile] give two keys, and the borealisprofile list holds the first and third
     * moments.
     */
    private fun groupMomentsByType(momentList: List<Moment>): HashMap<String, ArrayList<Moment>> {
        val momentsHashMap = HashMap<String, ArrayList<Moment>>()

        for (moment in momentList) {
            val momentType = moment.type ?: ""

            if (momentsHashMap.containsKey(momentType) && momentsHashMap[momentType] != null) {
                momentsHashMap[momentType]?.add(moment)
            } else {
                val moments = ArrayList<Moment>()
                moments.add(moment)
                momentsHashMap[momentType] = moments
            }
        }

        return momentsHashMap
    }

    private fun saveProfileMoments(profileMoments: List<Moment>) {
        ProfileMomentSaver.getInstance().saveMoments(profileMoments)
    }

    private fun saveHandleMoments(handleMoments: List<Moment>) {
        SaveUpdateHandleMoment.getInstance().saveMoments(handleMoments)
    }

    private fun saveProfileParentalAwardMoments(profileParentalAwardMoments: List<Moment>?) {
        ProfileParentalAwardMomentSaver.getInstance().saveMoments(profileParentalAwardMoments)
    }

    private fun saveProfileAwardMoments(profileAwardMoments: List<Moment>?) {
        if (profileAwardMoments != null) {
            ProfileAwardMomentSaver.getInstance().saveMoments(profileAwardMoments)
        }
    }

    private fun saveSmiggleMoments(smiggleMoments: List<Moment>?) {
        if (smiggleMoments != null) {
            SmiggleMomentSaver.instance.saveMoments(smiggleMoments)
        }
    }

    private fun saveBrushingMoments(brushingMoments: List<Moment>) {
        SaveUpdateBrushingMoment.getInstance().saveMoments(brushingMoments)
    }

    /**
     * Any exception from grouping or from a saver ends the whole call silently, so the types later
     * in the order are skipped for that batch. An empty list does nothing.
     */
    fun saveMoments(momentList: List<Moment>) {
        try {
            val momentsHashMap = groupMomentsByType(momentList)
            if (momentsHashMap.containsKey("borealisprofile")) saveProfileMoments(momentsHashMap["borealisprofile"]!!)
            if (momentsHashMap.containsKey("borealissmiggle")) saveSmiggleMoments(momentsHashMap["borealissmiggle"]!!)
            if (momentsHashMap.containsKey("borealisbrushing")) saveBrushingMoments(momentsHashMap["borealisbrushing"]!!)
            if (momentsHashMap.containsKey("borealishandle")) saveHandleMoments(momentsHashMap["borealishandle"]!!)
            if (momentsHashMap.containsKey("borealisprofileaward")) saveProfileAwardMoments(momentsHashMap["borealisprofileaward"])
            if (momentsHashMap.containsKey("borealisprofileparentalaward")) saveProfileParentalAwardMoments(momentsHashMap["borealisprofileparentalaward"])
        } catch (ignore: Exception) {
            // Ignored
        }
    }

    companion object {
        private val instance = MomentSaveDispatcher()

        fun getInstance(): MomentSaveDispatcher {
            return instance
        }
    }
}
