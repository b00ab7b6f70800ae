package app.upload

import android.content.Context
import com.philips.cl.di.ohc.kids.dsc.network.DataUploadManager
import com.philips.cl.di.ohc.kids.dsc.network.MomentSyncHelper
import com.philips.cl.di.ohc.kids.dsc.network.NetworkRequestCallback
import com.philips.cl.di.ohc.kids.utils.OHCLogger

class ProfileSmiggleMomentState(context: Context, dataUploadManager: DataUploadManager) : UploadState(context, dataUploadManager) {

    private val TAG = "UploadProfileMomentState"

    private val listener: NetworkRequestCallback = object : NetworkRequestCallback {
        // Called when the upload fails
        override fun onFailed() {
            OHCLogger.d(TAG, "onDataUploadFailed() :: Profile & Smiggle Moment Upload Failed")
            uploadManager.onUploadFailed()
        }

        // Called when the upload succeeds
        override fun onComplete() {
            OHCLogger.d(TAG, "onDataUploaded() :: Profile & Smiggle Moment Upload Completed")
            // onFailed never calls onUploadCompleted, so the uploader switch happens only on this
            // path.
            onUploadCompleted()
        }
    }

    override fun start() {
        // A new helper is built on each start call, and its outcome comes back through listener.
        MomentSyncHelper(context, uploadManager, listener).checkForNonSyncMoments("borealisprofile")
    }

    fun onUploadCompleted() {
        // The uploader is set before uploadMoments, so that call sees handleUploader.
        uploadManager.setCurrentUploader(uploadManager.getHandleUploader())
        uploadManager.uploadMoments()
    }
}
