/*
 * Runs one moment upload at a time through four lazily created uploader states, each given this
 * manager, and reports the end of the run to a single listener. startDataUpload checks consent,
 * sets the in-progress flag and starts the smiggle uploader. setCurrentUploader and uploadMoments
 * let the run move to another uploader, and onUploadSucceeded or onUploadFailed clears the flag. A
 * second start while the flag is set is only logged.
 */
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

    /**
     * Each uploader getter builds its state on the first call and returns that same instance after
     * that.
     */
    fun getBrushingUploader(): BrushingMomentState {
        brushingUploader ?: run {
            brushingUploader = BrushingMomentState(context, this)
        }

        return brushingUploader!!
    }

    fun getHandleUploader(): HandleMomentState {
        handleUploader ?: run {
            handleUploader = HandleMomentState(context, this)
        }

        return handleUploader!!
    }

    fun getSmiggleUploader(): ProfileSmiggleMomentState {
        smiggleUploader ?: run {
            smiggleUploader = ProfileSmiggleMomentState(context, this)
        }

        return smiggleUploader!!
    }

    fun getParentalAwardUploader(): ProfileParentalAwardState {
        parentalAwardUploader ?: run {
            parentalAwardUploader = ProfileParentalAwardState(context, this)
        }

        return parentalAwardUploader!!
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
                // Every upload starts with the smiggle uploader, whatever uploader ran last.
                currentUploader = getSmiggleUploader()
                uploadMoments()
            }
        } else {
            OHCLogger.d("DataUploadManager", "startDataUpload() :: Upload is already in progress")
        }
    }

    /**
     * Changes only which uploader the next uploadMoments call starts; the in-progress flag is left
     * untouched.
     */
    fun setCurrentUploader(uploader: UploadState?) {
        currentUploader = uploader
    }

    /**
     * Needs a current uploader, which startDataUpload sets; a null one makes the !! throw.
     */
    fun uploadMoments() {
        OHCLogger.d("DataUploadManager", "uploadMoments() :: Starting Upload")
        currentUploader!!.start()
    }

    fun onUploadSucceeded() {
        // Both outcomes clear the flag before notifying. A success is reported through onComplete,
        // and a failure through onFailed.
        uploadInProgress = false
        uploadListener?.onComplete()
    }

    fun onUploadFailed() {
        uploadInProgress = false
        uploadListener?.onFailed()
    }

    private var currentUploader: UploadState? = null
    private var uploadListener: NetworkRequestCallback? = null
    /**
     * Set only by startDataUpload and cleared only by the two outcome callbacks, so a run that
     * never reports back keeps later starts blocked.
     */
    private var uploadInProgress = false

    private var smiggleUploader: ProfileSmiggleMomentState? = null
    private var handleUploader: HandleMomentState? = null
    private var parentalAwardUploader: ProfileParentalAwardState? = null
    private var brushingUploader: BrushingMomentState? = null
}
