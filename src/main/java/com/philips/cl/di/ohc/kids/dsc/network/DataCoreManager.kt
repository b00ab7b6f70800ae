/*
 * Coordinates three background jobs against the data service: a moment restore, an upload, and a
 * sync that runs a restore and then an upload. Each start call sets its in-progress flag, binds
 * the shared restore and upload helpers to that job's callback object, looks up the service URL,
 * rebuilds the DataSyncManager and then starts the helper. The callbacks end the job through an
 * on...Complete method, which either reruns a queued request or broadcasts completion. The bulk
 * and query methods use the same DataSyncManager directly from coroutines, so a job or a
 * successful refreshSession must have built it first.
 */
package com.philips.cl.di.ohc.kids.dsc.network

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.philips.cl.di.ohc.kids.analytics.AnalyticsTracker
import com.philips.cl.di.ohc.kids.euData.EuDataConsentCallback
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper
import com.philips.cl.di.ohc.kids.utils.DateTimeUtils
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper
import com.philips.ohc.kids.common.datasync.DataCoreErrorListener
import com.philips.ohc.kids.common.datasync.DataSyncManager
import com.philips.ohc.kids.common.datasync.HttpResponseListener
import com.philips.platform.pif.DataInterface.USR.enums.Error
import com.philips.platform.pif.DataInterface.USR.listeners.RefreshSessionListener
import datasync.DataSyncManagerFactory
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.restore.PrimaryDataRestoreStateManager
import com.philips.cl.di.ohc.kids.dsc.moments.restore.PrimaryDataRestoreStates
import services.ServiceUrlProvider

class DataCoreManager(private val context: Context) {
    private val TAG: String = "DataCoreManager"

    /**
     * Set only inside runWhenBaseUrlReady, just before its task runs, and read by
     * initDataSyncManager.
     */
    private lateinit var baseUrl: String

    /**
     * Replaced on every initDataSyncManager call. Reading it before the first build throws
     * UninitializedPropertyAccessException, as with any lateinit property.
     */
    private lateinit var dataSyncManager: DataSyncManager

    /**
     * Shared with DataRestoreManager. runWhenBaseUrlReady also writes NO_INTERNET_ACCESS to it
     * when the URL lookup fails.
     */
    val restoreManager = PrimaryDataRestoreStateManager()
    private val responseListener: DataCoreErrorListener = ResponseErrorListener()

    /**
     * Each in-progress flag pairs with a pending flag below. Because pending is a Boolean, any
     * number of requests made during one run collapse into a single rerun: three startUpload calls
     * during an upload give exactly one more upload.
     */
    private var syncInProgress: Boolean = false
    private var uploadInProgress: Boolean = false
    private var restoreInProgress: Boolean = false
    // Set when a request arrives while the same operation is running; it is started again on completion
    private var syncPending: Boolean = false
    private var uploadPending: Boolean = false
    private var restorePending: Boolean = false
    private val dataSyncHelper = DataRestoreManager(context, restoreManager)
    private val dataUploadManager = DataUploadManager(context)
    private val localBroadcastManager = LocalBroadcastManager.getInstance(context)

    /**
     * The state string is a comma-separated list handed to selectRestorer. A queued restore is
     * rerun by onRestoreComplete with this default list, not with the list passed when it was
     * queued.
     */
    fun startRestore(defaultRestoreState: String = "borealisprofile,borealishandle,borealissmiggle") {
        OHCLogger.e(TAG, "startRestore state:: $defaultRestoreState")
        if (!restoreInProgress) {
            restoreInProgress = true
            // The restore and upload helpers are shared by all jobs, so each start rebinds their
            // listeners, but a restore leaves the upload listener of a running sync in place.
            // Callbacks then reach only the handler of the job that started last.
            if (!syncInProgress) dataUploadManager.setUploadListener(null);
            dataSyncHelper.setRestoreListener(restoreListener)
            dataSyncHelper.selectRestorer(defaultRestoreState)
            // If no URL is found, restoreListener.onFailure ends the job through
            // onRestoreComplete, which still broadcasts "restore_complete".
            runWhenBaseUrlReady({
                initDataSyncManager()
                dataSyncHelper.startMomentRestore()
            }, { restoreListener.onFailure(NO_SERVICE_URL) })
        } else {
            restorePending = true
        }

    }

    /**
     * Runs at once with no queueing and no flag. A missing URL is reported to the caller as a
     * consent error with code 5000.
     */
    fun restoreEuData(type: String, euDataRestoreListener: EuDataConsentCallback) {
        runWhenBaseUrlReady({
            initDataSyncManager()
            // This does not touch any in-progress flag. restoreMomentsForType answers only
            // euDataRestoreListener, so syncRestoreListener is never called from here.
            val momentRestoreHelper = MomentRestoreHelper(context, syncRestoreListener)
            momentRestoreHelper.restoreMomentsForType(type, euDataRestoreListener)
        }, { euDataRestoreListener.onConsentError(NO_SERVICE_URL) })

    }


    /**
     * A logged-out call returns before any flag is touched, so it is dropped rather than queued.
     */
    fun startSync() {
        OHCLogger.e(TAG, "startSync")
        if(!UserSessionHelper.isUserLoggedIn()) {
            OHCLogger.e(TAG, "startSync() stopping the sync as user is not logged in")
            return
        }
        if (!syncInProgress) {
            syncInProgress = true
            // The upload listener must be bound before the restore starts.
            // syncRestoreListener.onSuccess starts the upload, and only syncUploadListener then
            // ends the sync.
            dataUploadManager.setUploadListener(syncUploadListener)
            dataSyncHelper.setRestoreListener(syncRestoreListener)
            // Called without a state list, unlike startRestore.
            dataSyncHelper.selectRestorer()
            runWhenBaseUrlReady({
                initDataSyncManager()
                OHCLogger.e("BackupRestoreTimeTag","Restore start time :: ${DateTimeUtils.getCurrentDateTime()}")
                dataSyncHelper.startMomentRestore()

            }, { syncRestoreListener.onFailure(NO_SERVICE_URL) })
        } else {
            OHCLogger.e(TAG, "startSync :: Sync is already in progress")
            syncPending = true
        }
    }

    fun startUpload() {
        OHCLogger.e(TAG, "startUpload")
        if (!uploadInProgress) {
            uploadInProgress = true
            dataUploadManager.setUploadListener(uploadListener);
            dataSyncHelper.setRestoreListener(null)
            // A missing URL goes through uploadListener.onFailed, which clears uploadInProgress
            // and releases any queued upload.
            runWhenBaseUrlReady({
                initDataSyncManager()
                dataUploadManager.startDataUpload()
            }, { uploadListener.onFailed() })
        } else {
            uploadPending = true
        }
    }

    fun updateMomentsInBulk(
        updateMomentsResponseListener: HttpResponseListener?,
        moments: String,
    ) {
        OHCLogger.d(TAG,"updateMomentsInBulk() :: Moment:: \n $moments")
        // Fire-and-forget on the Default dispatcher. The result reaches the caller only through
        // the listener, which may be null.
        CoroutineScope(Dispatchers.Default).launch  {
            dataSyncManager.updateMomentsInBulk(updateMomentsResponseListener, moments)
        }
    }

    fun createMomentsInBulk(
        createMomentsResponseListener: HttpResponseListener?,
        moments: String,
    ) {
        OHCLogger.d(TAG, "createMomentsInBulk() :: Moment:: \n ${moments}")
        // Same pattern as updateMomentsInBulk, and it likewise needs dataSyncManager to be built
        // already.
        CoroutineScope(Dispatchers.Default).launch  {
            dataSyncManager.createMomentsInBulk(createMomentsResponseListener, moments)
        }
    }

    fun isUnauthorizedStatus(statusCode: Int): Boolean {
        // True only for 401; every other code, including other 4xx codes, gives false.
        return statusCode == HttpStatusCode.Unauthorized.value
    }

    fun refreshSession(refreshSessionListener: RefreshSessionListener) {
        // Wraps the caller's listener. The caller is notified before any logout this class
        // triggers.
        UserSessionHelper.refreshSession(object : RefreshSessionListener {
            override fun forcedLogout() {
                refreshSessionListener.forcedLogout()
                OHCLogger.e("DateCoreManager", "refreshJanrainToken : forcedLogout(): ")
                UserSessionHelper.logout();
            }

            override fun refreshSessionFailed(error: Error?) {
                refreshSessionListener.refreshSessionFailed(error)
                OHCLogger.e("DateCoreManager","refreshJanrainToken : refreshSessionFailed(): ${error?.errDesc}")
                // Only these three codes force a logout. Any other code, or a null error (errCode
                // is then null and matches none), is only forwarded.
                if(error?.errCode == 7108 || error?.errCode == 7202 || error?.errCode == 7602)
                    UserSessionHelper.logout();
            }

            override fun refreshSessionSuccess() {
                OHCLogger.e("DateCoreManager","refreshJanrainToken onSuccess(): Token Refreshed successfully")
                // Success is forwarded only after the URL lookup and the rebuild. The new
                // DataSyncManager therefore carries the token read by fetchAccessToken after the
                // refresh.
                runWhenBaseUrlReady({
                    initDataSyncManager()
                    refreshSessionListener.refreshSessionSuccess()
                }, { refreshSessionListener.refreshSessionFailed(Error(NO_SERVICE_URL, "No data service URL")) })
            }

        })
    }

    fun restoreMoments(httpClientResponseListener: HttpResponseListener, type: String, timestampStart: String, timestampEnd: String, lastModifiedStart: String, lastModifiedEnd: String) {
        OHCLogger.d(TAG, "restoreMoments() for type = $type")
        // Launched on GlobalScope, so the request is not tied to any caller's lifecycle. Results
        // come back only through the listener.
        GlobalScope.launch {
            dataSyncManager.getMomentUsingQuery(httpClientResponseListener,type,timestampStart,timestampEnd,lastModifiedStart,lastModifiedEnd)
        }
    }

    fun restoreMomentsByTypeForProfile(httpClientResponseListener: HttpResponseListener, type: String) {
        OHCLogger.d(TAG, "restoreMoments() for type = $type")
        CoroutineScope(Dispatchers.Default).launch {
            dataSyncManager.getMomentUsingGuid(httpClientResponseListener, type)
        }
    }

    /**
     * Read anew on every build, so a refreshed token takes effect at the next initDataSyncManager.
     */
    private fun fetchAccessToken(): String = UserSessionHelper.getAccessToken()

    private fun getCreatorAndSubjectId(): String =
        SharedPreferencesHelper.getInstance(context).creatorandSubjectId

    // Looks up the data service URL and runs the task once it is known
    private fun runWhenBaseUrlReady(runnable: Runnable, onUnavailable: Runnable) {
        // Without a URL the job is ended through onUnavailable, so its in-progress flag is cleared.
        ServiceUrlProvider.getServiceUrl("ds.dataservice", "") {
            if (it != null) {
                baseUrl = it;
                runnable.run()
            } else {
                // This runs for every caller of runWhenBaseUrlReady, including refreshSession and
                // restoreEuData, not only for restore jobs.
                restoreManager.restoreState = PrimaryDataRestoreStates.NO_INTERNET_ACCESS
                onUnavailable.run()
            }
        }
    }

    private fun initDataSyncManager() {
        OHCLogger.e(TAG, "inside initDataSyncManager()")
        val dataSyncManagerFactory = DataSyncManagerFactory.getInstance()
        // Each call builds a fresh instance with the current URL, token and ID, and the previous
        // instance is dropped. The shared error listener is attached to every new instance.
        dataSyncManager = dataSyncManagerFactory.create(
            baseUrl,
            fetchAccessToken(),
            getCreatorAndSubjectId()
        )
        dataSyncManager.setDataCoreErrorListener(responseListener)
    }

    private fun onRestoreComplete() {
        OHCLogger.e("DateCoreManager", "onRestoreComplete")

        // The flag is cleared before the pending check so that the rerun of startRestore passes
        // its in-progress guard.
        restoreInProgress = false;
        if (restorePending) {
            restorePending = false;
            startRestore()
        } else {
            // This is sent only when no rerun follows, so receivers get one "restore_complete" at
            // the end of a chain of queued restores.
            val intent = Intent("restore_complete");
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    private fun onSyncComplete() {
        OHCLogger.e("DateCoreManager", "onSyncComplete")

        // Cleared first for the same reason as in onRestoreComplete, so startSync can restart a
        // queued sync.
        syncInProgress = false;
        if (syncPending) {
            syncPending = false;
            startSync()
        } else {
            val intent = Intent("sync_complete");
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * Unlike restore and sync, finishing an upload sends no broadcast.
     */
    private fun onUploadComplete() {
        OHCLogger.e("DateCoreManager", "onUploadComplete")

        uploadInProgress = false;
        if (uploadPending) {
            uploadPending = false;
            startUpload()
        }
    }

    private val uploadListener: NetworkRequestCallback = object : NetworkRequestCallback {
        // onFailed ends the upload run the same way onComplete does, so either one releases a
        // queued upload.
        override fun onFailed() {
            OHCLogger.e(TAG, "startUpload onDataUploadFailed :: Data Upload Failed")
            onUploadComplete()
        }

        override fun onComplete() {
            OHCLogger.d(TAG, "startUpload onDataUploaded :: Data Upload Completed")
            onUploadComplete()
        }
    }

    /**
     * Bound only by startSync. Both outcomes end the sync, and a failure is also reported to
     * analytics.
     */
    private val syncUploadListener: NetworkRequestCallback = object : NetworkRequestCallback {
        override fun onFailed() {
            AnalyticsTracker.trackAction(
                "sendData",
                "backupStatus",
                "active but failed"
            )
            OHCLogger.e(TAG, "startSync onDataUploadFailed :: Data Upload Failed")
            onSyncComplete()
        }

        override fun onComplete() {
            OHCLogger.e("BackupRestoreTimeTag","upload Complete time :: ${DateTimeUtils.getCurrentDateTime()}")
            OHCLogger.d(TAG, "startSync onDataUploaded :: Data Upload Completed")
            onSyncComplete()
        }
    }

    private val syncRestoreListener: NetworkFailureCallback = object : NetworkFailureCallback {
        // Success does not end the sync. It starts the upload on the shared upload helper, and the
        // sync then finishes through syncUploadListener.
        override fun onSuccess() {
            OHCLogger.e("BackupRestoreTimeTag","Restore Complete time & Upload Start Time :: ${DateTimeUtils.getCurrentDateTime()}")
            OHCLogger.d(TAG, "startSync onDataRestored :: Data Restore Completed")
            dataUploadManager.startDataUpload()
        }

        override fun onFailure(errorCode: Int) {
            OHCLogger.e(
                TAG,
                "startSync onDataRestoreFailed :: Data Restore Failed:: $errorCode"
            )
            // A failed restore ends the sync without trying the upload.
            onSyncComplete()
        }
    }

    private val restoreListener: NetworkFailureCallback = object : NetworkFailureCallback {
        // Both outcomes call onRestoreComplete, so "restore_complete" is broadcast even after a
        // failed restore.
        override fun onSuccess() {
            OHCLogger.d(TAG, "startRestore onDataRestored :: Data Restore Completed")
            onRestoreComplete()
        }

        override fun onFailure(errorCode: Int) {
            OHCLogger.d(
                TAG,
                "startRestore onDataRestoreFailed :: Data Restore Completed:: $errorCode"
            )
            onRestoreComplete()
        }
    }

    private companion object {
        // Reported as the error code when service discovery gives no data-service URL
        const val NO_SERVICE_URL = 5000
    }

    private class ResponseErrorListener : DataCoreErrorListener {
        override fun onError(statusCode: Int, response: String) {
            // Only codes from 400 upward reach ServerErrorHandler: 401 or 500 are handled, while
            // 204 is dropped. A new handler is created for each error.
            if (statusCode >= 400)
                ServerErrorHandler().handleError(statusCode, response)
        }
    }
}
