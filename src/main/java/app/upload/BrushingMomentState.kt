/*
 * Uploads unsynced brushing moments through MomentSyncHelper and reports the outcome to the
 * DataUploadManager. start builds a helper wired to the callback. A failure goes to
 * onUploadFailed, and a completion goes to onUploadSucceeded.
 */
package app.upload

import android.content.Context
import com.philips.cl.di.ohc.kids.dsc.network.DataUploadManager
import com.philips.cl.di.ohc.kids.dsc.network.MomentSyncHelper
import com.philips.cl.di.ohc.kids.dsc.network.NetworkRequestCallback
import com.philips.cl.di.ohc.kids.utils.OHCLogger

class BrushingMomentState(context: Context, dataUploadManager: DataUploadManager) : UploadState(context, dataUploadManager) {

    private val TAG = "UploadBrushingMomentState"

    private val listener: NetworkRequestCallback = object : NetworkRequestCallback {
        // Called when the upload fails
        override fun onFailed() {
            OHCLogger.d(TAG, "onDataUploadFailed() :: Brushing Moment Upload Failed")
            uploadManager.onUploadFailed()
        }

        // Called when the upload succeeds
        override fun onComplete() {
            OHCLogger.d(
                TAG,
                "onDataUploaded() :: Brushing Moment Upload Completed"
            )
            onUploadCompleted()
        }
    }

    override fun start() {
        // A new helper is built on each start call, all sharing the same listener.
        MomentSyncHelper(context, uploadManager, listener).checkForNonSyncMoments("borealisbrushing")
    }

    fun onUploadCompleted() {
        OHCLogger.d(TAG, "Upload Completed with Brushing Moment upload.")
        // The other moment states hand off to a next uploader, but this one reports success, so it
        // ends the shown chain (profile, handle, parental award, brushing).
        uploadManager.onUploadSucceeded()
    }
}
