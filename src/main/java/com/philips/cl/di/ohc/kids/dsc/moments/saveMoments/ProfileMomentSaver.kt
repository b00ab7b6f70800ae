/*
 * Converts one profile moment into a Profile and stores it through the application's profile
 * container helper, then records the profile ID in shared preferences once the store responds.
 * Flat detail values are read first. Nested measurement groups are then walked and, by their
 * GroupType, may fill brushing totals, overwrite the summary durations or feed a brushing history
 * parser. The class also removes a local profile and finds one by name, each reporting through a
 * callback. Any parse or cast failure during saving is caught and logged, and the profile is then
 * not stored.
 */
package com.philips.cl.di.ohc.kids.dsc.moments.saveMoments

import android.text.TextUtils
import brushinghistory.BrushingHistoryHandler
import brushinghistory.BrushingHistoryParser
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.dsc.core.Details
import com.philips.cl.di.ohc.kids.dsc.core.MeasurementGroup
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.profile.Profile
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper
import com.philips.ohc.kids.commonbrushing.OKBSBrushingSessionTotals

class ProfileMomentSaver : BaseSaveUpdateMoment() {

    override fun saveMoment(profileMoment: Moment) {
        try {
            // The map from toDetailsMap is passed on to addMeasurementsToMap, and it is the source
            // for every field read below.
            val detailsHolder = toDetailsMap(profileMoment)
            addMeasurementsToMap(profileMoment, detailsHolder)

            val profile = Profile()
            // Integer fields use Integer.parseInt, so a non-integer such as "3.5" throws and
            // aborts the save through the catch. A missing key just leaves the field unset.
            var value = detailsHolder["level"] as String?
            if (value != null) profile.setlevel(Integer.parseInt(value))

            profile.traits = detailsHolder["traits"] as String?
            value = detailsHolder["creditreqcount"] as String?
            if (value != null) profile.creditsRequested = Integer.parseInt(value)
            profile.profileID = detailsHolder["profileuuid"] as String?
            profile.startDate = detailsHolder["creationtimestamp"] as String?
            profile.startDateLocal = detailsHolder["creationtimestamplocal"] as String?
            profile.userName = detailsHolder["profilename"] as String?
            profile.smiggle = detailsHolder["smiggle"] as String?
            profile.handle = detailsHolder["profilehandleuuid"] as String?
            profile.awardUuid = detailsHolder["awarduuid"] as String?

            OHCLogger.d("SaveUpdateProfileMoment", "saveUpdateProfileMoment() :: Profile totalbrushingduration :: ${detailsHolder["totalBrushingDuration"]}")
            OHCLogger.d("SaveUpdateProfileMoment", "saveUpdateProfileMoment() :: Profile totalcontinousdays :: ${detailsHolder["maxContinuousDays"]}")
            OHCLogger.d("SaveUpdateProfileMoment", "saveUpdateProfileMoment() :: Profile brushheadminutes :: ${detailsHolder["brushHeadMinutes"]}")

            value = detailsHolder["totalBrushingDuration"] as String?
            if (value != null) profile.totalBrushingDuration = value.toDouble().toInt()
            value = detailsHolder["brushHeadMinutes"] as String?
            if (value != null) profile.brushHeadMinutes = value.toDouble().toInt()

            // Runs after the flat durations above so that a SUMMARY_NATIVE group can overwrite
            // them with its own measurement values.
            applyMeasurementGroups(profileMoment, detailsHolder, profile)
            // A missing deleted flag defaults to 0, while a present non-integer value throws.
            value = detailsHolder["deleted"] as String?
            profile.deleteStatus = if (value != null) Integer.parseInt(value) else 0

            // A null version is stored as 0, and both date fields take lastModified as a string.
            profile.momentVersion = profileMoment.version ?: 0
            profile.momentLastModifiedDate = "" + profileMoment.lastModified
            profile.momentId = profileMoment.guid
            profile.momentCreatedDate = "" + profileMoment.lastModified
            profile.isSyncState = profileMoment.isSynced

            OHCLogger.d("SaveUpdateProfileMoment", "saveUpdateProfileMoment :: Profile session :: ${profile.profileID}")
            // The preferences entry is added inside the callback, after the response is cast to
            // Int, so a non-Int response skips it.
            OHCApplication.getInstance().taskHandler.profileContainerHelper.storeProfileMoment(profile, { code: Int, response: Any? ->
                OHCLogger.d("SaveUpdateProfileMoment", "saveUpdateProfileMoment :: save Profile response :: ${response as Int}")
                SharedPreferencesHelper.getInstance(OHCApplication.getInstance()).addProfileEntry(profile.profileID)
            }, OHCApplication.getInstance().contentResolver, OHCApplication.getInstance())
        } catch (e: Exception) {
            OHCLogger.e("SaveUpdateProfileMoment", "saveUpdateProfileMoment() :: Exception :: ${e.message}", e)
        }
    }

    /**
     * Walks exactly two levels, top-level groups and then their child groups. For each child it
     * runs applyGroupByType once per detail whose type is exactly "GroupType", so a child with two
     * such details is applied twice and a child with none is ignored.
     */
    private fun applyMeasurementGroups(profileMoment: Moment, detailsHolder: HashMap<String, String?>, profile: Profile) {
        if (null != profileMoment.measurementGroups) {
            for (grp in profileMoment.measurementGroups!!) {
                var mGroup = MeasurementGroup()
                if (grp.measurementGroups != null) {
                    for (grp2 in grp.measurementGroups!!) {
                        mGroup = grp2
                        var groupType = ""
                        if (null != mGroup.measurementGroupDetails) {
                            for (detailsObj in mGroup.measurementGroupDetails!!) {
                                if (detailsObj.type.equals("GroupType")) {
                                    groupType = detailsObj.value ?: ""
                                    applyGroupByType(groupType, mGroup, detailsHolder, profile)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unknown group types fall through with no effect. The two brushing summary cases read only
     * the first nested group's details, so any further nested groups are not parsed.
     */
    private fun applyGroupByType(groupType: String, group: MeasurementGroup, detailsHolder: HashMap<String, String?>, profile: Profile) {
        when (groupType) {
            "BRUSHING_SUMMARY_ALL" -> {
                if (group.measurementGroups != null && group.measurementGroups?.size != 0) {
                    group.measurementGroups?.get(0)?.measurementGroupDetails?.let {
                        profile.allBrushingSessions = parseBrushingSessionTotals(ArrayList(it))
                    }
                }
            }
            "BRUSHING_SUMMARY_SFK" -> {
                if (group.measurementGroups != null && group.measurementGroups?.size != 0) {
                    group.measurementGroups?.get(0)?.measurementGroupDetails?.let {
                        profile.brushingSessionsAfterS4kHandle = parseBrushingSessionTotals(ArrayList(it))
                    }
                }
            }
            "SUMMARY_NATIVE" -> {
                // Measurements are merged into the shared details map, replacing existing keys.
                // The two durations are then re-read from it with the same truncation as in
                // saveMoment.
                putMeasurementValues(group, detailsHolder)
                (detailsHolder["totalBrushingDuration"] as String?)?.let {
                    profile.totalBrushingDuration = it.toDouble().toInt()
                }
                (detailsHolder["brushHeadMinutes"] as String?)?.let {
                    profile.brushHeadMinutes = it.toDouble().toInt()
                }
            }
            "BRUSHING_HISTORY" -> {
                if (group.measurementGroups != null && group.measurementGroups?.size != 0) {
                    group.measurementGroups?.get(0)?.measurementGroupDetails?.let {
                        // The version defaults to "1" when no algorithmVersion detail exists. If
                        // several exist the last one wins, and a null value becomes "" and so
                        // selects no handler.
                        var algoVersion = "1"
                        for (details in it) {
                            if (details.type.equals("algorithmVersion", ignoreCase = true)) {
                                algoVersion = details.value ?: ""
                            }
                        }

                        val historyHandler: BrushingHistoryHandler? = when (algoVersion) {
                            "1" -> {
                                BrushingHistoryParser()
                            }
                            else -> {
                                null // only algorithm version 1 is handled
                            }
                        }
                        // With no handler the history is skipped without error.
                        historyHandler?.handle(it, profile)
                    }
                }
            }
        }
    }

    /**
     * Returns a new totals object even for null input. Each detail type is matched
     * case-sensitively, and values are parsed as doubles and truncated, so "4.0" gives 4. Null
     * values are skipped, a repeated type keeps its last value, and a non-numeric value throws up
     * to saveMoment's catch.
     */
    private fun parseBrushingSessionTotals(details: List<Details>?): OKBSBrushingSessionTotals {
        val totals = OKBSBrushingSessionTotals()

        if (details == null) {
            return totals
        }

        for (detail in details) {
            if (detail.type.equals("numMorningBrushes")) {
                detail.value?.toDouble()?.let {
                    totals.numMorningBrushes = it.toInt()
                }
            }
            if (detail.type.equals("numEveningBrushes")) {
                detail.value?.toDouble()?.let {
                    totals.numEveningBrushes = it.toInt()
                }
            }
            if (detail.type.equals("numFullDayBrushes")) {
                detail.value?.toDouble()?.let {
                    totals.numFullDayBrushes = it.toInt()
                }
            }
            if (detail.type.equals("currentRewardStreak")) {
                detail.value?.toDouble()?.let {
                    totals.currentRewardStreak = it.toInt()
                }
            }
            if (detail.type.equals("recordRewardStreak")) {
                detail.value?.toDouble()?.let {
                    totals.recordRewardStreak = it.toInt()
                }
            }
            if (detail.type.equals("bestNumConsecutiveBrushes")) {
                detail.value?.toDouble()?.let {
                    totals.bestNumConsecutiveBrushes = it.toInt()
                }
            }
            if (detail.type.equals("bestNumConsecutiveFullDays")) {
                detail.value?.toDouble()?.let {
                    totals.bestNumConsecutiveFullDays = it.toInt()
                }
            }
            if (detail.type.equals("numSecondsBrushing")) {
                detail.value?.toDouble()?.let {
                    totals.numSecondsBrushing = it.toInt()
                }
            }
        }

        return totals
    }

    /**
     * Reports true only when the container's response is the Int 1, and any other Int reports
     * false.
     */
    fun removeProfile(profile: Profile, onDeleteProfile: (Boolean) -> Unit) {
        OHCApplication.getInstance().taskHandler.profileContainerHelper.removeLocalProfile(profile, { code: Int, response: Any? ->
            val result = response as Int
            OHCLogger.d("SaveUpdateProfileMoment", "saveUpdateProfileMoment :: delete Profile response :: $result")
            if (result == 1) {
                onDeleteProfile(true)
            } else {
                onDeleteProfile(false)
            }
        }, OHCApplication.getInstance().contentResolver)
    }

    /**
     * The flag is true only when a profile comes back under that name, its ID differs from uuid,
     * its momentId is null or empty, and it is not marked synced. For example, uuid "a" with an
     * unsynced profile "b" that has no momentId yields (true, profile). A null response yields
     * (false, null). The pair is delivered whatever the flag.
     */
    fun findProfileByName(name: String, uuid: String, onFoundProfile: (Pair<Boolean, Profile?>) -> Unit) {
        var firestoreProfile: Profile? = null
        var foundProfileInFirestore = false
        OHCApplication.getInstance().taskHandler.profileContainerHelper.getProfileDetailsForName({ code: Int, response: Any? ->
            firestoreProfile = response as Profile?
            OHCLogger.d("SaveUpdateProfileMoment", "saveUpdateProfileMoment :: Get Profile by Name response :: $firestoreProfile")
            // check for synced state here
            if (uuid != firestoreProfile?.profileID
                && TextUtils.isEmpty(firestoreProfile?.momentId)) {
                if (firestoreProfile != null && !firestoreProfile!!.isSyncState) {
                    foundProfileInFirestore = true
                }
            }

            onFoundProfile(Pair(foundProfileInFirestore, firestoreProfile))
        }, name, OHCApplication.getInstance().contentResolver)
    }

    /**
     * Copies each measurement's type and value into the map, overwriting keys of the same name, so
     * the last duplicate measurement wins. Null or empty lists change nothing.
     */
    private fun putMeasurementValues(group: MeasurementGroup, detailsHolder: HashMap<String, String?>) {
        if (null != group.measurements && group.measurements?.size != 0) {
            for (m in group.measurements!!) {
                detailsHolder[m.type] = m.value
            }
        }
    }

    companion object {
        private val instance = ProfileMomentSaver()

        fun getInstance(): ProfileMomentSaver {
            return instance
        }
    }
}
