/*
 * Restores moments of one group of types from the backend in pages, saves them locally and reports
 * one success or failure to the given callback. restoreMoments picks the sync category for the
 * type and builds a time window. The response listener saves each page and asks for the next while
 * pages are full. An unauthorized reply refreshes the session and starts the current type again,
 * so currentType is the state shared between paging and retry. restoreMomentsForType is a separate
 * path that fetches moments for the consent flow and hands them to its own callback without
 * saving.
 */
package com.philips.cl.di.ohc.kids.dsc.network

import android.content.Context
import app.sync2.MomentSyncStore
import com.google.gson.Gson
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.dsc.core.MomentsHistoryResponse
import com.philips.cl.di.ohc.kids.dsc.moments.saveMoments.DeleteDuplicateLocalProfileManager
import com.philips.cl.di.ohc.kids.dsc.moments.saveMoments.MomentSaveDispatcher
import com.philips.cl.di.ohc.kids.euData.EuDataConsentCallback
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.ohc.kids.common.datasync.HttpResponseListener
import com.philips.platform.pif.DataInterface.USR.enums.Error
import com.philips.platform.pif.DataInterface.USR.listeners.RefreshSessionListener

class MomentRestoreHelper(private val context: Context, private val dataRestoreListener: NetworkFailureCallback){
    private val TAG = "MomentRestoreHelper"
    /**
     * Holds the last type passed to restoreMoments, and the session refresh retries this type.
     */
    private var currentType = "borealisprofile,borealishandle,borealissmiggle"
    /**
     * Paging example: if 250 matching moments come back as pages of 100, 100 and 50, the first two
     * are saved without notifying and each triggers another request, and the third is saved and
     * then reports success. If the last page holds exactly 100, one more request returns empty and
     * the empty branch reports success.
     */
    private fun getRestoreResponseListener(type: String): HttpResponseListener {
        return object : HttpResponseListener {
            override fun onResponse(responseCode: Int, response: String?) {
                OHCLogger.d(
                    TAG,
                    "getRestoreResponseListener onResponse:: responseCode:: $responseCode \n response:: $response"
                )
                if (OHCApplication.getInstance().dataCoreManager.isUnauthorizedStatus(responseCode)) {
                    refreshSessionAndRestore(responseCode)
                } else if (responseCode == MomentSyncStore.getSuccessCode()) {
                    if (response != null) {
                        try {
                            val momentsHistoryResponse = Gson().fromJson(response, MomentsHistoryResponse::class.java)
                            MomentSyncStore.saveLastSyncTime(momentsHistoryResponse.syncurl)
                            val moments = momentsHistoryResponse.moments
                            OHCLogger.d(
                                TAG,
                                "saveMomentHistory() backend moments :: " + Gson().toJson(
                                    moments
                                )
                            )
                            // An empty or missing list ends the restore at once with success, and
                            // nothing is saved.
                            if (moments == null || moments.isEmpty()) {
                                dataRestoreListener.onSuccess()
                            } else if (moments.size >= 100) {
                                OHCLogger.d(
                                    TAG,
                                    "getRestoreResponseListener() backend moments " + type + " count:: " + moments.size + " :: calling restoreMoments() again for type : " + type
                                )
                                saveMomentHistory(moments, false)
                                restoreMoments(type, true)
                            } else {
                                saveMomentHistory(moments, true)
                            }
                        } catch (e: Exception) {
                            AnalyticsTracker.trackAction("sendData", "technicalError", "Data corrupted")
                            OHCLogger.e(TAG, "getRestoreResponseListener() Exception:: $e")
                            dataRestoreListener.onFailure(responseCode)
                        }
                    } else {
                        dataRestoreListener.onSuccess()
                    }
                } else {
                    dataRestoreListener.onFailure(responseCode)
                }
            }
        }
    }

    /**
     * After a successful refresh the retry calls restoreMoments with isNextLoop false, so it
     * rebuilds the first window rather than continuing a page loop. A failed refresh or a forced
     * logout reports the original unauthorized code.
     */
    private fun refreshSessionAndRestore(errorCode: Int) {
        OHCApplication.getInstance().dataCoreManager
            .refreshSession(
                object : RefreshSessionListener {
                    override fun refreshSessionSuccess() {
                        restoreMoments(currentType)
                    }

                    override fun refreshSessionFailed(error: Error) {
                        dataRestoreListener.onFailure(errorCode)
                    }

                    override fun forcedLogout() {
                        dataRestoreListener.onFailure(errorCode)
                    }
                })
    }

    /**
     * On the first request the start value is six months ago for brushing, or a fixed early date
     * for other types, and the end value is the category's stored sync end. Later pages use the
     * category's last sync time for both. Either way the current UTC time is stored as the new
     * sync end before the request goes out.
     */
    private fun requestMomentsRestore(type: String, momentCategory: String, isNextLoop: Boolean) {
        OHCLogger.d(TAG, "restoreMoments called for type : " + type)
        val jrDataManData = OHCApplication.getInstance().dataCoreManager
        val lastSyncTime = MomentSyncStore.getLastSyncTime(momentCategory)
        val syncPeriodEndTime =
            if (!isNextLoop) MomentSyncStore.getMomentSyncEnd(momentCategory) else MomentSyncStore.getLastSyncTime(
                momentCategory
            )
        val syncPeriodStartTime = if (!isNextLoop) {
            if (type == "borealisbrushing") {
                MomentSyncStore.getSixMonthsAgoUtc()
            } else {
                "2015-01-01T00:00:00"
            }
        } else {
            lastSyncTime
        }
        val latestSyncTime = MomentSyncStore.getNowUtcTimestamp()
        MomentSyncStore.setMomentSyncEnd(type, latestSyncTime)
        jrDataManData.restoreMoments(
            getRestoreResponseListener(type),
            type,
            syncPeriodStartTime,
            latestSyncTime,
            syncPeriodEndTime,
            latestSyncTime
        )
    }

    /**
     * Inactive moments are dropped and the rest are marked as synced. Duplicate local profiles are
     * removed first, and only in that step's callback are the moments saved and, for a final page,
     * success reported. A page whose moments are all inactive still passes an empty list through
     * and still notifies.
     */
    private fun saveMomentHistory(momentHistory: List<Moment>, isUpdateListener: Boolean) {
        val filteredMomentHistory: MutableList<Moment> = ArrayList()
        for (moment in momentHistory) {
            if (!moment.isInactive) {
                filteredMomentHistory.add(moment)
            }
        }
        val momentsCount = filteredMomentHistory.size
        for (i in 0 until momentsCount) {
            val moment = filteredMomentHistory[i]
            moment.isSynced = true
        }
        // Remove duplicate local profiles before the moments are saved.
        DeleteDuplicateLocalProfileManager.deleteDuplicateProfiles(filteredMomentHistory) {
            MomentSaveDispatcher.getInstance().saveMoments(filteredMomentHistory)
            if (isUpdateListener) {
                dataRestoreListener.onSuccess()
            }
        }
        OHCLogger.d(
            TAG,
            "saveMomentHistory called for : " + filteredMomentHistory.firstOrNull()?.type + "  at time =" + System.currentTimeMillis()
        )
    }

    /**
     * Leaves currentType and the paging untouched, and sends the reply to EuDataRestoreCallback.
     */
    fun restoreMomentsForType(type: String, euDataRestoreListener: EuDataConsentCallback) {
        OHCLogger.d(TAG, "restoreMoments called for type : " + type)
        OHCApplication.getInstance().dataCoreManager
            .restoreMomentsByTypeForProfile(EuDataRestoreCallback(euDataRestoreListener), type)
    }

    /**
     * An unauthorized reply is reported as a consent error without a session refresh. On success
     * the moments go to onConsentsLoaded, as an empty list when the body or its moment list is
     * null.
     */
    class EuDataRestoreCallback constructor(private val euDataRestoreListener: EuDataConsentCallback) :
        HttpResponseListener {
        override fun onResponse(responseCode: Int, response: String?) {
            if (OHCApplication.getInstance().dataCoreManager.isUnauthorizedStatus(responseCode)) {
                euDataRestoreListener.onConsentError(responseCode)
            } else {
                if (responseCode == MomentSyncStore.getSuccessCode()) {
                    val allFriendlyJrDataCoreResult: MutableList<Moment> = ArrayList()
                    if (response != null) {
                        val momentsHistoryResponse = Gson().fromJson(response, MomentsHistoryResponse::class.java)
                        val moments = momentsHistoryResponse.moments
                        if (moments != null) {
                            allFriendlyJrDataCoreResult.addAll(moments)
                        }
                    }
                    euDataRestoreListener.onConsentsLoaded(allFriendlyJrDataCoreResult)
                } else {
                    euDataRestoreListener.onConsentError(responseCode)
                }
            }

        }

    }

    /**
     * borealisbrushing maps to the brushing category, the three-type profile string to profile,
     * and borealisprofileparentalaward to gaming. Any other string is still stored in currentType
     * but sends no request.
     */
    fun restoreMoments(type: String, isNextLoop: Boolean = false) {
        currentType = type
        when (type) {
            "borealisbrushing" -> {
                requestMomentsRestore(type, "BRUSHING_MOMENTS", isNextLoop)
            }
            "borealisprofile,borealishandle,borealissmiggle" -> requestMomentsRestore(
                type,
                "PROFILE_MOMENTS",
                isNextLoop
            )
            "borealisprofileparentalaward" -> {
                requestMomentsRestore(type, "GAMING_MOMENTS", isNextLoop)
            }
        }
    }

}
