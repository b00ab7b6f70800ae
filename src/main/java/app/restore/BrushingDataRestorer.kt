/*
 * Runs the brushing step of the restore chain, the step that ends it. start marks the shared state
 * manager as in progress and asks MomentRestoreHelper to fetch brushing moments, and the helper
 * replies through the private callback. On failure, the state manager records the error before the
 * DataRestoreManager hears it. On success, the state manager is updated first, and then the
 * DataRestoreManager is told that the whole restore is complete.
 */
package app.restore

import android.content.Context
import com.philips.cl.di.ohc.kids.dsc.moments.restore.PrimaryDataRestoreStates
import com.philips.cl.di.ohc.kids.dsc.network.DataRestoreManager
import com.philips.cl.di.ohc.kids.dsc.network.MomentRestoreHelper
import com.philips.cl.di.ohc.kids.dsc.network.NetworkFailureCallback

/**
 * Concrete class responsible for restoring brushing data
 */
class BrushingDataRestorer(
    context: Context,
    dataRestoreManager: DataRestoreManager
) : DataRestorer(context, dataRestoreManager) {

    override fun start() {
        dataRestoreManager.getPrimaryDataRestoreStateManager().restoreState =
            PrimaryDataRestoreStates.BRUSHING_DATA_RESTORE_IN_PROGRESS
        MomentRestoreHelper(context, listener)
            .restoreMoments("borealisbrushing")
    }

    /**
     * Declared after start but set during construction, so it already exists whenever start runs.
     */
    private val listener: NetworkFailureCallback = object : NetworkFailureCallback {

        override fun onFailure(errorCode: Int) {
            dataRestoreManager.getPrimaryDataRestoreStateManager().onBrushingDataRestoreFailed(errorCode)
            dataRestoreManager.notifyRestoreError(errorCode)
        }

        override fun onSuccess() {
            dataRestoreManager.getPrimaryDataRestoreStateManager().onBrushingDataRestored()
            onBrushingRestored()
        }
    }

    private fun onBrushingRestored() {
        //At the end of brushing data restore, notify listeners
        dataRestoreManager.notifyRestoreComplete()
    }
}
