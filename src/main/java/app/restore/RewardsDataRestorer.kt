/*
 * Runs the rewards step: start marks the rewards restore as in progress and fetches parental award
 * moments. A failure is recorded by the state manager and then sent to the DataRestoreManager,
 * which ends the chain. A success updates the state manager and then makes getBrushingRestorer's
 * restorer the current one and starts it, so brushing data comes after rewards.
 */
package app.restore

import android.content.Context
import com.philips.cl.di.ohc.kids.dsc.moments.restore.PrimaryDataRestoreStates
import com.philips.cl.di.ohc.kids.dsc.network.DataRestoreManager
import com.philips.cl.di.ohc.kids.dsc.network.MomentRestoreHelper
import com.philips.cl.di.ohc.kids.dsc.network.NetworkFailureCallback

class RewardsDataRestorer(
        context: Context, dataRestoreManager: DataRestoreManager
    ) : DataRestorer(context, dataRestoreManager) {

        override fun start() {
            dataRestoreManager.getPrimaryDataRestoreStateManager().restoreState =
                PrimaryDataRestoreStates.REWARDS_DATA_RESTORE_IN_PROGRESS
            MomentRestoreHelper(context, listener).restoreMoments("borealisprofileparentalaward")
        }

        private val listener: NetworkFailureCallback = object : NetworkFailureCallback {

            override fun onFailure(errorCode: Int) {
                dataRestoreManager.getPrimaryDataRestoreStateManager().onRewardsDataRestoreFailed(errorCode)
                dataRestoreManager.notifyRestoreError(errorCode)
            }

            override fun onSuccess() {
                dataRestoreManager.getPrimaryDataRestoreStateManager().onRewardsDataRestored()
                onRewardsRestored()
            }
        }

        /**
         * Sets the current restorer before starting it, so startRestorer runs the brushing step.
         */
        private fun onRewardsRestored() {
            // At the end of rewards data restore, start brushing data restore
            dataRestoreManager.setCurrentRestorer(dataRestoreManager.getBrushingRestorer())
            dataRestoreManager.startRestorer()
        }
    }
