/*
 * Turns one profile-award moment into a ProfileAward and asks the application's award container
 * helper to store it. Fields come from the moment's details map and from the moment's own version,
 * guid, timestamps and sync flag. The store result is only logged.
 */
package com.philips.cl.di.ohc.kids.dsc.moments.saveMoments

import com.google.gson.Gson
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.profileAward.ProfileAward
import com.philips.cl.di.ohc.kids.utils.OHCLogger

class ProfileAwardMomentSaver : BaseSaveUpdateMoment() {

    override fun saveMoment(profileAwardMoment: Moment) {
        try {
            val detailsHolder = toDetailsMap(profileAwardMoment)

            OHCLogger.d("SaveUpdateProfileAwardMoment", "saveUpdateProfileAwardMoment :: Value Map :: ${Gson().toJson(detailsHolder)}")

            val profileAwardObj = ProfileAward()
            // Detail values are copied as strings. Notified becomes true only for the exact string
            // "1", so a missing key or "true" gives false.
            profileAwardObj.uuid = detailsHolder["uuid"] as String?
            profileAwardObj.award = detailsHolder["award"] as String?
            profileAwardObj.dateTimeAwarded = detailsHolder["datetimeawarded"] as String?
            profileAwardObj.dateTimeAwardedLocal = detailsHolder["datetimeawardedlocal"] as String?
            profileAwardObj.isNotified = detailsHolder["notified"] == "1"
            profileAwardObj.profileUUID = detailsHolder["profileuuid"] as String?

            profileAwardObj.momentVersion = profileAwardMoment.version!!
            // The version above is asserted non-null, so a moment without a version throws and
            // reaches the catch below, and the award is not stored. Both date fields are set from
            // lastModified as strings.
            profileAwardObj.momentLastModifiedDate = "" + profileAwardMoment.lastModified
            profileAwardObj.momentId = profileAwardMoment.guid
            profileAwardObj.momentCreatedDate = "" + profileAwardMoment.lastModified
            profileAwardObj.isSyncSate = profileAwardMoment.isSynced

            OHCLogger.d("SaveUpdateProfileAwardMoment", "Inside saveUpdateProfileAwardMoment :: ${profileAwardObj.momentId} :: Profile Id :: ${profileAwardObj.profileUUID}")

            OHCApplication.getInstance().taskHandler.profileAwardContainerHelper.storeProfileAwardMoments({ code: Int, response: Any ->
                OHCLogger.d("SaveUpdateProfileAwardMoment", "onContainerResponse :: save profile award response :: ${response as Int}")
            }, OHCApplication.getInstance().contentResolver, profileAwardObj)

        } catch (e: Exception) {
            // Failures end only this moment's save and nothing is rethrown.
            OHCLogger.e("SaveUpdateProfileAwardMoment", "saveUpdateProfileAwardMoment() :: Exception :: ${e.message}", e)
        }
    }

    companion object {
        private val instance = ProfileAwardMomentSaver()

        fun getInstance(): ProfileAwardMomentSaver {
            return instance
        }
    }
}
