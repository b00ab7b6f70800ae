package com.philips.cl.di.ohc.kids.dsc.network

import android.content.Context
import app.upload.BrushingMomentState
import app.upload.HandleMomentState
import app.upload.ProfileParentalAwardState
import app.upload.ProfileSmiggleMomentState
import app.upload.UploadState
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper

class DataUploadManager (private val context: Context){

    fun getMomentUploader(): BrushingMomentState {
        // Each uploader is created once on first use and reused for later uploads.
        quinaryUploader ?: run {
            quinaryUploader = BrushingMomentState(context, this)
        }

        return quinaryUploader!!
    }

    fun getProfileUploader(): HandleMomentState {
        tertiaryUploader ?: run {
            tertiaryUploader = HandleMomentState(context, this)
        }

        return tertiaryUploader!!
    }

    fun getSecondaryUploader(): ProfileSmiggleMomentState {
        secondaryUploader ?: run {
            secondaryUploader = ProfileSmiggleMomentState(context, this)
        }

        return secondaryUploader!!
    }

    fun getTertiaryUploader(): ProfileParentalAwardState {
        quaternaryUploader ?: run {
            quaternaryUploader = ProfileParentalAwardState(context, this)
        }

        return quaternaryUploader!!
    }

    fun setUploadListener(listener: NetworkRequestCallback?) {
        uploadListener = listener
    }

    fun startDataUpload() {
        if (!uploadInProgress) {
            // Without data consent nothing is sent; the listener is told the (empty) upload ended, so
            // the caller's sync or upload job ends too.
            if (!SharedPreferencesHelper.getInstance(context).isDataConsentGiven()) {
                uploadListener?.onComplete()
                return
            } else {
                uploadInProgress = true
                // Every upload starts with the secondary uploader, whatever uploader ran last.
                currentUploader = getSecondaryUploader()
                uploadMoments()
            }
        } else {
            OHCLogger.d("DataUploadManager", "startDataUpload() :: Upload is already in progress")
        }
    }

    fun setCurrentUploader(uploader: UploadState?) {
        currentUploader = uploader
    }

    fun uploadMoments() {
        OHCLogger.d("DataUploadManager", "uploadMoments() :: Starting Upload")
        // currentUploader must be set first; a null here throws.
        currentUploader!!.start()
    }

    fun onUploadFailed() {
        // Both outcomes clear the flag before notifying. A failure is reported through onComplete,
        // and a success through onStart.
        uploadInProgress = false
        uploadListener?.onComplete()
    }

    fun onUploadSucceeded() {
        uploadInProgress = false
        uploadListener?.onStart()
    }

    private var currentUploader: UploadState? = null
    private var uploadListener: NetworkRequestCallback? = null
    private var uploadInProgress = false

    private var secondaryUploader: ProfileSmiggleMomentState? = null
    private var tertiaryUploader: HandleMomentState? = null
    private var quaternaryUploader: ProfileParentalAwardState? = null
    private var quinaryUploader: BrushingMomentState? = null
}
