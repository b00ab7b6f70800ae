/*
 * Uploads unsynced handle moments through MomentSyncHelper and then moves the upload chain
 * forward. On completion it makes the parental award uploader current and calls uploadMoments
 * again, so the next step runs. On failure it calls onUploadFailed and does not switch uploaders.
 * The profile state selects the handle uploader that leads here.
 */
package app.upload

import android.content.Context
import com.philips.cl.di.ohc.kids.dsc.network.DataUploadManager
import com.philips.cl.di.ohc.kids.dsc.network.MomentSyncHelper
import com.philips.cl.di.ohc.kids.dsc.network.NetworkRequestCallback
import com.philips.cl.di.ohc.kids.utils.OHCLogger

class HandleMomentState(context: Context, dataUploadManager: DataUploadManager) : UploadState(context, dataUploadManager) {

    private val TAG = "UploadProfileMomentState"

    private val listener: NetworkRequestCallback = object : NetworkRequestCallback {
        // Called when the upload fails
        override fun onFailed() {
            OHCLogger.d(TAG, "onDataUploadFailed() :: Handle Moment Upload Failed")
            // Failure leaves the current uploader as it is, so this state never advances the chain
            // on this path.
            uploadManager.onUploadFailed()
        }

        // Called when the upload succeeds
        override fun onComplete() {
            OHCLogger.d(TAG, "onDataUploaded() :: Handle Moment Upload Completed")
            onUploadCompleted()
        }
    }

    override fun start() {
        MomentSyncHelper(context, uploadManager, listener).checkForNonSyncMoments("borealishandle")
    }

    fun onUploadCompleted() {
        // The uploader is set before uploadMoments, so that call sees parentalAwardUploader.
        uploadManager.setCurrentUploader(uploadManager.getParentalAwardUploader())
        uploadManager.uploadMoments()
    }
}
