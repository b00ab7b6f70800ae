/*
 * Builds a ProfileParentalAward from one moment's details map and metadata and hands it to the
 * application's parental award container helper for storage. Awards with no profile UUID are
 * skipped. Parsing errors are caught and logged, so a bad moment is simply not stored, and the
 * store response is only logged.
 */
package com.philips.cl.di.ohc.kids.dsc.moments.saveMoments

import android.text.TextUtils
import com.google.gson.Gson
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward
import com.philips.cl.di.ohc.kids.utils.OHCLogger

class ProfileParentalAwardMomentSaver : BaseSaveUpdateMoment() {

    override fun saveMoment(profileParentalAwardMoment: Moment) {
        try {
            val detailsHolder = toDetailsMap(profileParentalAwardMoment)

            OHCLogger.d("SaveUpdateProfileParentalAwardMoment", "saveUpdateProfileParentalAwardMoment :: Value Map :: ${Gson().toJson(detailsHolder)}")

            val profileParentalAwardObj = ProfileParentalAward()
            // String fields are copied as they are. Notified is true only for the exact string
            // "1".
            profileParentalAwardObj.uuid = detailsHolder["uuid"] as String?
            profileParentalAwardObj.name = detailsHolder["name"] as String?
            profileParentalAwardObj.icon = detailsHolder["icon"] as String?
            profileParentalAwardObj.awardDescription = detailsHolder["awarddescription"] as String?
            profileParentalAwardObj.dateTimeAwarded = detailsHolder["datetimeawarded"] as String?
            profileParentalAwardObj.dateTimeAwardedLocal = detailsHolder["datetimeawardedlocal"] as String?
            profileParentalAwardObj.isNotified = detailsHolder["notified"] == "1"
            // toString on a missing value yields "null", so an absent percentcomplete or
            // milestoneoffset throws NumberFormatException, and so does a decimal like "50.5". In
            // each case the award is dropped through the catch.
            profileParentalAwardObj.percentComplete = detailsHolder["percentcomplete"].toString().toInt()
            profileParentalAwardObj.state = detailsHolder["state"] as String?
            profileParentalAwardObj.milestone = detailsHolder["milestoneoffset"].toString().toInt()
            profileParentalAwardObj.profileUUID = detailsHolder["profileuuid"] as String?

            profileParentalAwardObj.momentVersion = profileParentalAwardMoment.version ?: 0
            // A null version became 0 above, and both date fields take lastModified as a string.
            profileParentalAwardObj.momentLastModifiedDate = "" + profileParentalAwardMoment.lastModified
            profileParentalAwardObj.momentId = profileParentalAwardMoment.guid
            profileParentalAwardObj.momentCreatedDate = "" + profileParentalAwardMoment.lastModified
            profileParentalAwardObj.isSyncSate = profileParentalAwardMoment.isSynced

            OHCLogger.d("SaveUpdateProfileParentalAwardMoment", "Inside saveUpdateProfileParentalAwardMoment :: " +
                    "${profileParentalAwardObj.momentId} :: Profile Id :: ${profileParentalAwardObj.profileUUID}")

            // The check runs after the object is fully built, so a parse failure above ends the
            // save even for awards this check would also drop. TextUtils.isEmpty treats null and
            // "" alike.
            if (TextUtils.isEmpty(profileParentalAwardObj.profileUUID)) {
                // Awards without a profile are not stored
                return
            }

            OHCApplication.getInstance().taskHandler.profileParentAwardContainerHelper.storeProfileParentalAwardMoments({ code: Int, response: Any ->
                OHCLogger.d("SaveUpdateProfileParentalAwardMoment", "onContainerResponse :: save profile award response :: ${response as Int}")
            }, OHCApplication.getInstance().contentResolver, profileParentalAwardObj)

        } catch (e: Exception) {
            // Nothing is rethrown, so the caller never learns that this moment was skipped.
            OHCLogger.e("SaveUpdateProfileParentalAwardMoment", "saveUpdateProfileParentalAwardMoment() :: Exception :: ${e.message}", e)
        }
    }

    companion object {
        private val instance = ProfileParentalAwardMomentSaver()

        fun getInstance(): ProfileParentalAwardMomentSaver {
            return instance
        }
    }
}
