/*
 * Builds one Moment per handle as string Details. These record its ids, association and
 * last-connect times, last session id, model and serial numbers, stored firmware version and
 * registration date. Each moment is appended to the list passed to the constructor, and that same
 * list is returned, so earlier moments stay in it.
 */
package app.moment

import android.content.Context
import android.text.TextUtils
import apptentive.com.android.util.StringUtilsKt.isNotNullOrEmpty
import com.philips.cl.di.ohc.kids.dsc.core.Details
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.model.handle.Handle
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper
import org.joda.time.DateTime

class HandleMomentBuilder(
    private val borealisMoments: MutableList<Moment>,
    private val type: String,
    private val dateTime: DateTime,
    private val context: Context
) {

    /**
     * Holds the moment under construction and is replaced on each loop pass.
     */
    private var currentMoment: Moment? = null

    fun buildHandleMoments(handles: List<Handle>?): MutableList<Moment> {
        var handles = handles
        // A null list is treated as empty, so the method then just returns the given moments
        // unchanged.
        if (handles == null) {
            handles = ArrayList()
        }
        for (handle in handles) {
            currentMoment = Moment()

            var details = Details("localhandleuuid", handle.uuid)
            currentMoment?.addMomentDetail(details)
            details = Details("profileuuid", handle.profileUuid)
            currentMoment?.addMomentDetail(details)
            details = Details("associationdatetime", handle.associationDatetime)
            currentMoment?.addMomentDetail(details)
            details = Details(
                "associationdatetimelocal",
                handle.associationDatetimeLocal
            )
            currentMoment?.addMomentDetail(details)
            details = Details("lastconnect", handle.lastConnect)
            currentMoment?.addMomentDetail(details)
            details = Details("lastconnectlocal", handle.lastConnectLocal)
            currentMoment?.addMomentDetail(details)
            details = Details("lastsessionid", handle.lastSessionId.toString())
            currentMoment?.addMomentDetail(details)
            details = Details("modelnumber", handle.modelNumber)
            currentMoment?.addMomentDetail(details)
            details = Details("serialnumber", handle.serialNumber)
            currentMoment?.addMomentDetail(details)
            // The firmware version is not taken from the Handle. It is read from shared
            // preferences, keyed by the handle's profileUuid.
            details = Details(
                "firmwareversion", SharedPreferencesHelper
                    .getInstance(context.applicationContext)
                    .getHandleFirmwarVersion(handle.profileUuid)
            )
            currentMoment?.addMomentDetail(details)
            details = Details("registereddate", handle.registeredDate)
            currentMoment?.addMomentDetail(details)
            currentMoment?.type = type
            // The timestamp is the converted association time when set, otherwise the
            // constructor's dateTime.
            if (isNotNullOrEmpty(handle.associationDatetime)) {
                currentMoment?.timestamp = DateTimeUtils.convertToDateTime(handle.associationDatetime)
            } else currentMoment?.timestamp = dateTime.toString()
            // When the handle carries a momentId, it becomes both guid and momentId, with
            // momentVersion as the version. Otherwise these stay unset on the new moment.
            if (!TextUtils.isEmpty(handle.momentId)) {
                currentMoment?.guid = handle.momentId
                currentMoment?.momentId = handle.momentId
                currentMoment?.version = handle.momentVersion
            }
            currentMoment?.let { borealisMoments.add(it) }
        }
        return borealisMoments
    }
}
