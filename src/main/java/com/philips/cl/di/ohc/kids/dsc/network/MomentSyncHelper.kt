/*
 * Uploads locally stored moments that are not yet synced, in bulk chunks, and reports the outcome
 * to a NetworkRequestCallback. checkForNonSyncMoments asks MomentSyncCallback for unsynced moments
 * of one type. It splits them into moments without a guid, which are created, and moments with
 * one, which are updated, and chunks both lists. uploadNextChunk sends one chunk at a time through
 * the data core manager, and each response listener calls it again, so every update chunk goes out
 * before any create chunk. The chunk lists, their indices and the last operation are mutable state
 * shared by these callbacks, and uploadNextChunk must not run before both lists are set.
 */
package com.philips.cl.di.ohc.kids.dsc.network

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.dsc.core.Moment
import com.philips.cl.di.ohc.kids.dsc.core.MomentsHistoryResponse
import com.philips.cl.di.ohc.kids.dsc.moments.saveMoments.MomentSaveDispatcher
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.ohc.kids.common.datasync.HttpResponseListener
import com.philips.platform.pif.DataInterface.USR.enums.Error
import com.philips.platform.pif.DataInterface.USR.listeners.RefreshSessionListener
import app.sync2.MomentCreatedListener
import app.moment.MomentSyncCallback

class MomentSyncHelper(private val context: Context, private val dataUploadManager: DataUploadManager, private val dataUploadListener: NetworkRequestCallback) {
    /**
     * Records whether the chunk in flight was an "update" or a "create", so a session refresh
     * steps back the right index.
     */
    private var operation: String = ""
    private var createList: List<List<Moment>>? = null
    private var updateList: List<List<Moment>>? = null
    /**
     * Index of the next chunk to send in each list; it advances when a chunk is sent, not when it
     * succeeds.
     */
    private var createIndex = 0
    private var updateIndex = 0
    private val gson: Gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .setPrettyPrinting().create()

    fun checkForNonSyncMoments(momentType: String?) {
        try {
            OHCLogger.d("MomentUpdateHelper", "checkForNonSyncMoments()")

            val momentSyncCallback = MomentSyncCallback(context, object : MomentCreatedListener {
                override fun onMomentCreated(nonSynchronizedMomentList: List<Moment>?) {
                    OHCLogger.d("MomentUpdateHelper", "onMomentCreated() :: ${nonSynchronizedMomentList!!.size}")
                    nonSynchronizedMomentList.let {
                        // An empty result skips the upload and reports completion at once.
                        if (it.isNotEmpty()) {
                            // A blank or missing guid puts a moment in the create list; every
                            // other moment goes to the update list.
                            val listToCreate = ArrayList<Moment>()
                            it.forEach { moment ->
                                if (moment.guid.isNullOrBlank()) {
                                    listToCreate.add(moment)
                                }
                            }

                            val listToUpdate = ArrayList<Moment>()
                            it.forEach{ moment ->
                                if(!moment.guid.isNullOrBlank()) {
                                    listToUpdate.add(moment)
                                }
                            }
                            // Update chunks hold up to 25 moments, and chunked never yields an
                            // empty chunk, so moments[0] in the upload methods always exists.
                            updateList = listToUpdate.chunked(25)

                            // For profile moments the create list holds profile and smiggle
                            // moments in adjacent pairs, and an even chunk size of 24 keeps each
                            // pair in one chunk; for example, 30 pairs give 60 moments, sent as
                            // chunks of 24, 24 and 12.
                            var maxSize = 25
                            var momentsToCreate: List<Moment> = listToCreate

                            if(momentsToCreate.isNotEmpty()) {
                                if(momentType == "borealisprofile") {
                                    // Pairing drops moments without a partner, so the create list
                                    // can end up empty.
                                    momentsToCreate = pairSmiggleMoments(listToCreate)
                                    maxSize--
                                }
                            }

                            createList = momentsToCreate.chunked(maxSize)

                            OHCLogger.d("MomentUpdateHelper", "checkForNonSyncMoments() :: listToCreate size ::  ${momentsToCreate.size}")
                            OHCLogger.d("MomentUpdateHelper", "checkForNonSyncMoments() :: listToUpdate size ::  ${listToUpdate.size}")
                            OHCLogger.d("MomentUpdateHelper", "checkForNonSyncMoments() :: chunked nonSyncedMomentsList size ::  ${createList!!.size}")
                            OHCLogger.d("MomentUpdateHelper", "checkForNonSyncMoments() :: chunked nonSyncedMomentsListToUpdate size ::  ${updateList!!.size}")
                            // Starts the chain, and each later chunk is sent from the previous
                            // chunk's response callback.
                            uploadNextChunk()
                            OHCLogger.d("MomentUpdateHelper", "checkForNonSyncMoments() :: upload start time ::  ${System.currentTimeMillis()}")

                        } else {
                            dataUploadListener.onComplete()
                        }
                    }
                }
            })

            // Types not listed here start no request.
            when (momentType) {
                "borealisbrushing" -> momentSyncCallback.requestUnsynchedBrushingMoments()
                "borealisprofile" -> momentSyncCallback.requestUnsynchedProfileMoments()
                "borealishandle" -> momentSyncCallback.requestUnsynchedHandleMoments()
                "borealisprofileaward" -> momentSyncCallback.requestUnsynchedProfileAwardMoments()
                "borealisprofileparentalaward" -> momentSyncCallback.requestUnsynchedProfileParentalAwardMoments()
            }
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    /**
     * Returns each profile moment followed directly by the smiggle moment that shares its key, in
     * the order the keys first appeared. A smiggle moment is keyed by its "smiggleuuid" detail and
     * a profile by its "smiggle" detail, and a missing detail gives the key "null". Moments of
     * other types and unmatched moments are left out, and for a repeated key only the last moment
     * is kept. Example: profiles A(k1) and B(k2) with smiggle S(k1) give [A, S].
     */
    fun pairSmiggleMoments(momentList: List<Moment>): List<Moment>{
        val smiggleMoments = mutableMapOf<String, Moment>()
        val profileMoments = mutableMapOf<String, Moment>()
        momentList.forEach {
            val momentType = it.type
            val detailType = if (momentType == "borealissmiggle") {
                "smiggleuuid"
            } else {
                "smiggle"
            }
            val smiggleDetail = it.momentDetails.find { it.type == detailType }?.value
            val smiggle = smiggleDetail.toString()
            when (momentType) {
                "borealissmiggle" -> smiggleMoments[smiggle] = it
                "borealisprofile" -> profileMoments[smiggle] = it
            }
        }
        val orderedMoments = mutableListOf<Moment>()
        profileMoments.entries.forEach {
            if(smiggleMoments.containsKey(it.key)) {
                orderedMoments.add(it.value)
                orderedMoments.add(smiggleMoments[it.key]!!)
            }
        }
        return orderedMoments
    }

    private fun uploadNextChunk() {
        // Update chunks are drained before create chunks, and once both indices reach their list
        // sizes the run ends with onComplete.
        if (updateList!!.size > updateIndex) {
            operation = "update"
            // The index is incremented after it is read, so it points past the chunk in flight;
            // for example, sending update chunk 1 leaves updateIndex at 2, and a session refresh
            // steps it back to 1.
            updateMoments(updateList!![updateIndex++])
        } else if (createList!!.size > createIndex) {
            operation = "create"
            createMoments(createList!![createIndex++])
        } else {
            OHCLogger.d("MomentUpdateHelper", "checkForNonSyncMoments() :: upload end time ::  ${System.currentTimeMillis()}")
            dataUploadListener.onComplete()
        }
    }

    private fun updateMoments(moments: List<Moment>) {
        val dataCore = OHCApplication.getInstance().dataCoreManager
        OHCLogger.d("MomentUpdateHelper", "updateMoment() :: moment :type: ${moments[0].type}")
        val listOfMomentToBeSent = ArrayList<Moment>(moments)
        val momentResponse = MomentsHistoryResponse()
        momentResponse.moments = listOfMomentToBeSent
        // With Gson's default settings a null field is left out of the JSON.
        momentResponse.syncurl = null
        // Create and update calls share the same response listener, which either continues with
        // the next chunk or stops the run.
        dataCore.updateMomentsInBulk(buildResponseListener(moments, ""), gson.toJson(momentResponse))

    }

    private fun createMoments(moments: List<Moment>) {
        val dataCore = OHCApplication.getInstance().dataCoreManager
        OHCLogger.d("MomentUpdateHelper", "createMomentList() :: moment :type: ${moments[0].type}")
        val listOfMomentToBeSent = ArrayList<Moment>(moments)
        val momentResponse = MomentsHistoryResponse()
        momentResponse.moments = listOfMomentToBeSent
        momentResponse.syncurl = null
        dataCore.createMomentsInBulk(buildResponseListener(moments, ""), gson.toJson(momentResponse))
    }

    private fun buildResponseListener(moments: List<Moment>, momentRPCURL: String): HttpResponseListener {
        return object : HttpResponseListener {
            override fun onResponse(responseCode: Int, response: String?) {
                OHCLogger.d("MomentUpdateHelper", "Upload moment getHttpClientResponseListener() response code:$responseCode response:$response")
                // Unauthorized codes are checked first, so they lead to a session refresh and
                // retry instead of a failure.
                if (!OHCApplication.getInstance().dataCoreManager.isUnauthorizedStatus(responseCode)) {
                    // Success needs a body to parse, so a 200 or 201 with no body ends in failure;
                    // a 409 moves on to the next chunk, and any other code stops the run with
                    // onFailed.
                    if ((responseCode == 201 || responseCode == 200) && response != null) {
                        handleBulkMomentResponse(response)
                    } else if (responseCode == 409) {
                        // already data present in server
                        uploadNextChunk()

                    } else {
                        notifyUploadError()
                    }
                } else {
                    // Unauthorized status. Hence refresh session policy followed
                    registerRefreshSessionListener()
                }
            }

        }
    }

    private fun handleBulkMomentResponse(response: String) {
        OHCLogger.d("MomentUpdateHelper", "inside handleBulkMomentResponse")
        try {
            // A plain Gson instance reads every field of the reply, not only the @Expose ones.
            val momentsHistoryResponse: MomentsHistoryResponse? = Gson().fromJson(response, MomentsHistoryResponse::class.java)
            momentsHistoryResponse?.let {
                val moments = momentsHistoryResponse.moments
                if (moments?.isNotEmpty() == true) {
                    val responseMoments = ArrayList<Moment>()
                    for (moment in moments) {
                        // The moments returned by the server, not the ones sent, are marked synced
                        // and saved locally.
                        moment.isSynced = true
                        responseMoments.add(moment)
                    }
                    MomentSaveDispatcher.getInstance().saveMoments(responseMoments)

                    //Load next chunk after saving moments locally.
                    uploadNextChunk()
                } else {
                    // Nothing came back to store; go on with the next chunk
                    uploadNextChunk()
                }
            } ?: uploadNextChunk()
        } catch (e: Exception) {
            // A reply that cannot be parsed, or an exception while saving or sending on, is logged
            // and tracked and then stops the run with onFailed.
            OHCLogger.e("MomentUpdateHelper", "handleBulkMomentResponse() Exception:: $e")
            AnalyticsTracker.trackAction("sendData", "technicalError", "Data corrupted")
            notifyUploadError()
        }
    }

    private fun registerRefreshSessionListener() {
        val dataCore = OHCApplication.getInstance().dataCoreManager
        dataCore.refreshSession(object : RefreshSessionListener {
            // The index of the last sent chunk's list is stepped back, so uploadNextChunk resends
            // that same chunk under the new session.
            override fun refreshSessionSuccess() {
                // retry the chunk that failed with an unauthorized status
                when (operation) {
                    "create" -> createIndex--
                    else -> updateIndex--
                }
                uploadNextChunk()
            }

            // A failed refresh or a forced logout ends the run with onFailed and makes no retry.
            override fun refreshSessionFailed(error: Error?) {
                notifyUploadError()
            }

            override fun forcedLogout() {
                notifyUploadError()
            }
        })
    }

    /**
     * Every failure path ends here, and no further chunk is sent after it.
     */
    private fun notifyUploadError() {
        dataUploadListener.onFailed()
    }
}
