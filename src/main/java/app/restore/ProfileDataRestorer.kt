/*
 * Runs the profile step of the restore chain. start marks the state as in progress and fetches
 * three moment types in one request. The private callback reports the result to the state manager
 * first, then to the DataRestoreManager. A failure stops the chain there. A success makes the
 * restorer from getParentalAwardRestorer the current one and starts it, which moves the chain to
 * its next step.
 */
package app.restore

import android.content.Context
import com.philips.cl.di.ohc.kids.dsc.moments.restore.PrimaryDataRestoreStates
import com.philips.cl.di.ohc.kids.dsc.network.DataRestoreManager
import com.philips.cl.di.ohc.kids.dsc.network.MomentRestoreHelper
import com.philips.cl.di.ohc.kids.dsc.network.NetworkFailureCallback

/**
 * Concrete class responsible for restoring profile data
 */
class ProfileDataRestorer(
    context: Context, dataRestoreManager: DataRestoreManager
) : DataRestorer(context, dataRestoreManager) {

    private val listener: NetworkFailureCallback = object : NetworkFailureCallback {

        override fun onFailure(errorCode: Int) {
            // Runs first so that the stored error state and the profile listener are updated
            // before notifyRestoreError reaches its listeners.
            dataRestoreManager.getPrimaryDataRestoreStateManager().onProfileDataRestoreFailed(errorCode)
            dataRestoreManager.notifyRestoreError(errorCode)
        }

        override fun onSuccess() {
            dataRestoreManager.getPrimaryDataRestoreStateManager().onProfileDataRestored()
            onProfileRestored()
        }
    }

    override fun start() {
        dataRestoreManager.getPrimaryDataRestoreStateManager().restoreState =
            PrimaryDataRestoreStates.PROFILE_DATA_RESTORE_IN_PROGRESS
        // Sends all three moment types as one comma-separated string, so a single request and a
        // single callback cover them.
        val momentTypes = "borealisprofile,borealishandle,borealissmiggle"
        MomentRestoreHelper(context, listener).restoreMoments(momentTypes)
    }

    private fun onProfileRestored() {
        // At the end of profile data restore, start parental award data restore

        dataRestoreManager.setCurrentRestorer(dataRestoreManager.getParentalAwardRestorer())
        // setCurrentRestorer has to come before this call, so startRestorer acts on the parental
        // award restorer.
        dataRestoreManager.startRestorer()
    }
}
