/*
 * Turns a handle moment's details into a Handle and passes it to the handle container helper for
 * storage, logging the result. Unlike the brushing saver, it reads only moment details and ignores
 * measurements. The numeric session id and the registration flag are set only when their keys are
 * present. Any failure is logged rather than thrown, and one shared instance is exposed through
 * getInstance.
 */
package com.philips.cl.di.ohc.kids.dsc.moments.saveMoments

import com.google.gson.Gson
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.handle.Handle
import com.philips.cl.di.ohc.kids.utils.OHCLogger

class SaveUpdateHandleMoment : BaseSaveUpdateMoment() {

    /**
     * Function to update the local DB
     * @param moment
     */
    override fun saveMoment(moment: Moment) {
        try {
            val detailsMap = toDetailsMap(moment)
            OHCLogger.d("SaveUpdateHandleMoment", "saveUpdateHandleMoment :: Value Map :: " + Gson().toJson(detailsMap))
            val handle = Handle()
            handle.uuid = detailsMap["localhandleuuid"]
            handle.version = detailsMap["firmwareversion"]
            handle.profileUuid = detailsMap["profileuuid"]
            handle.lastConnect = detailsMap["lastconnect"]
            handle.lastConnectLocal = detailsMap["lastconnectlocal"]
            handle.associationDatetime = detailsMap["associationdatetime"]
            handle.associationDatetimeLocal = detailsMap["associationdatetimelocal"]
            // lastsessionid must be integer text. Otherwise toInt throws and the whole moment is
            // dropped through the catch.
            if (detailsMap["lastsessionid"] != null) handle.lastSessionId = detailsMap["lastsessionid"]!!.toInt()
            handle.modelNumber = detailsMap["modelnumber"]
            handle.serialNumber = detailsMap["serialnumber"]
            handle.registeredDate = detailsMap["registereddate"]
            // A non-empty registered date marks the handle registered with 1, and an empty one
            // with 0. A missing date leaves the flag unset.
            if (handle.registeredDate != null) {
                if (handle.registeredDate.length > 0) handle.setRegistered(1) else handle.setRegistered(0)
            }
            // A missing moment version falls back to 0 here, whereas the brushing saver throws in
            // the same case.
            handle.momentVersion = moment.version ?: 0
            // Both dates take lastModified as text, so a null lastModified is stored as "null".
            handle.momentLastModifiedDate = "" + moment.lastModified
            handle.momentId = moment.guid
            handle.momentCreatedDate = "" + moment.lastModified
            handle.isSyncSate = moment.isSynced
            OHCLogger.d("SaveUpdateHandleMoment", "Inside saveUpdateHandleMoment :: " + handle.momentId + " :: Profile Id :: " + handle.profileUuid + " :: " + handle.uuid)
            OHCApplication.getInstance().getTaskHandler().getHandleContainerHelper()
                .storeHandleMoment(
                    { message: Int, responseObj: Any ->
                        OHCLogger.d(
                            "SaveUpdateHandleMoment",
                            "onContainerResponse :: save Handle response :: ${responseObj as Int}"
                        )
                    }, handle, OHCApplication.getInstance().contentResolver
                )
        } catch (ex: Exception) {
            OHCLogger.e(
                "SaveUpdateHandleMoment",
                "saveUpdateHandleMoment() :: Exception :: " + ex.message, ex
            )
        }
    }

    companion object {
        /**
         * Created eagerly with the companion object and shared by every getInstance caller.
         */
        private val INSTANCE = SaveUpdateHandleMoment()

        fun getInstance() : SaveUpdateHandleMoment{
            return INSTANCE
        }
    }
}
