/*
 * Turns a Moment into a Smiggle record and passes it to the Smiggle container helper for storage.
 * The moment's flat detail map fills the Smiggle's own fields, and each measurement group becomes
 * one award inventory entry. Any exception during conversion or the store call is logged and
 * swallowed, so a moment that fails to convert is simply not saved. The store result comes back
 * through a callback that only logs it.
 */
package com.philips.cl.di.ohc.kids.dsc.moments.saveMoments

import android.text.TextUtils
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.dsc.core.MeasurementGroup
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.smiggle.ProfileAwardInventory
import com.philips.cl.di.ohc.kids.model.smiggle.Smiggle
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import org.json.JSONObject

class SmiggleMomentSaver : BaseSaveUpdateMoment() {


    override fun saveMoment(moment: Moment) {

        try {
            // Details are looked up below by lowercase keys such as smiggleuuid and cast to
            // String.
            val listDetails = toDetailsMap(moment)

            //Convert each Measurement group to a profile award inventory object and collect them for the Smiggle object.
            var list: List<MeasurementGroup?> = ArrayList()
            // A null group list leaves this list empty, which gives a Smiggle with no award
            // inventories.
            moment.measurementGroups?.let { list = it.toMutableList() }
            val profileAwardInventories = ArrayList<ProfileAwardInventory>()

            for (mGroup in list) {
                if (mGroup == null) continue
                // Groups with null details are skipped, but a group whose details hold none of the
                // known keys still adds an inventory with none of its fields set here.
                val detailsList = mGroup.measurementGroupDetails?.toMutableList() ?: continue
                val inventory = ProfileAwardInventory()
                // Keys other than uuid, award and count are ignored, and a repeated key overwrites
                // the earlier value.
                for ((s, s1) in detailsList) {
                    if (s == "uuid") {
                        inventory.uuid = s1
                    }

                    if (s == "award") {
                        inventory.award = s1
                    }

                    if (s == "count") {
                        // A null or non-numeric count throws, the outer catch logs it, and the
                        // whole moment is then not stored.
                        inventory.count = Integer.parseInt(s1!!)
                    }
                }

                profileAwardInventories.add(inventory)
            }

            //Construct the smiggle object from the moment details and perform DB operation
            val smiggle = Smiggle()
            smiggle.uuid = listDetails["smiggleuuid"] as String?
            smiggle.adoptionDate = listDetails["adoptiondate"] as String?
            smiggle.adoptionDateLocal = listDetails["adoptiondatelocal"] as String?
            smiggle.name = listDetails["smigglename"] as String?
            smiggle.habitatCurrent = listDetails["currenthabitat"] as String?
            smiggle.dyeApplied = listDetails["dyeapplied"] as String?
            smiggle.wearablesApplied = Smiggle.getArrayListFromString(listDetails["wearablesapplied"] as String?)
            // Traits are parsed only when present and non-empty, and malformed JSON throws into
            // the catch below.
            if (!TextUtils.isEmpty(listDetails["traits"] as CharSequence?)) {
                smiggle.traits = Smiggle.convertTraitsToHashMap(JSONObject(listDetails["traits"]!! as String))
            }
            smiggle.profileAwardInventories = profileAwardInventories
            // A missing version is stored as 0.
            smiggle.momentVersion = moment.version ?: 0
            // String concatenation turns a null lastModified into the text null rather than
            // failing.
            smiggle.momentLastModifiedDate = "" + moment.lastModified
            smiggle.momentId = moment.guid
            smiggle.momentCreatedDate = "" + moment.lastModified
            smiggle.isSyncSate = moment.isSynced

            OHCLogger.d("SaveUpdateSmiggleMoment", "SaveUpdateSmiggleMomentInDB :: Profile session :: " + smiggle.uuid)

            // Storage goes through the application's task handler with the app content resolver,
            // and its callback receives a code and a response object.
            OHCApplication.getInstance().taskHandler.smiggleContainerHelper.storeSmiggleMoment({ i: Int, responseObj: Any -> logSaveResponse(i, responseObj) }, smiggle, OHCApplication.getInstance().contentResolver)
        } catch (e: Exception) {
            OHCLogger.e("SaveUpdateSmiggleMoment", "SaveUpdateSmiggleMomentInDB() :: Exception :: " + e.message, e)
        }

    }


    companion object {

        /**
         * Shared instance, which works because the saver holds no state of its own.
         */
        val instance = SmiggleMomentSaver()


        private fun logSaveResponse(i: Int, responseObj: Any) {
            // The response object is cast to Int before it is logged.
            OHCLogger.d("SaveUpdateSmiggleMoment", "SaveUpdateSmiggleMomentInDB :: save Profile response :: " + responseObj as Int)
        }


    }
}
