package app.restore

import com.philips.cl.di.ohc.kids.OHCApplication
import com.philips.cl.di.ohc.kids.dsc.moments.restore.PrimaryDataRestoreStates
import com.philips.cl.di.ohc.kids.dsc.network.NetworkFailureCallback
import com.philips.cl.di.ohc.kids.dsc.sync.SyncErrorState
import com.philips.cl.di.ohc.kids.utils.OHCLogger
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper

/**
 * This class is responsible for providing callbacks for different data restore states
 */
class PrimaryDataRestoreStateManager {

    /**
     * Holds the latest step's state; any failure overwrites it with DATA_RESTORE_FAILED.
     */
    var restoreState: PrimaryDataRestoreStates = PrimaryDataRestoreStates.NOT_STARTED
    /**
     * Listeners are optional. A null listener still lets state and preference updates happen.
     */
    private var profileListener: NetworkFailureCallback? = null
    private var rewardsListener: NetworkFailureCallback? = null
    private var brushingListener: NetworkFailureCallback? = null

    /**
     * Every failed step stores SERVER_ERROR as the sync error state in shared preferences.
     */
    fun onBrushingDataRestoreFailed(errorCode: Int) {
        OHCLogger.d(TAG, "onBrushingDataRestoreFailed")
        restoreState = PrimaryDataRestoreStates.DATA_RESTORE_FAILED
        // Stored before the listener runs: its error dialog reads this state.
        SharedPreferencesHelper.getInstance(OHCApplication.getInstance())
            .setSyncErrorStateEnum(SyncErrorState.SERVER_ERROR)
        brushingListener?.onFailure(errorCode)
    }

    /**
     * Only brushing success stores RESTORE_SUCCESSFUL. Profile and rewards success leave the
     * stored sync state unchanged.
     */
    fun onBrushingDataRestored() {
        OHCLogger.d(TAG, "onBrushingDataRestored")
        restoreState = PrimaryDataRestoreStates.BRUSHING_DATA_RESTORED
        brushingListener?.onSuccess()
        SharedPreferencesHelper.getInstance(OHCApplication.getInstance())
            .setSyncErrorStateEnum(SyncErrorState.RESTORE_SUCCESSFUL)
    }

    fun onProfileDataRestoreFailed(errorCode: Int) {
        OHCLogger.d(TAG, "onProfileDataRestoreFailed")
        restoreState = PrimaryDataRestoreStates.DATA_RESTORE_FAILED
        SharedPreferencesHelper.getInstance(OHCApplication.getInstance())
            .setSyncErrorStateEnum(SyncErrorState.SERVER_ERROR)
        profileListener?.onFailure(errorCode)
    }

    /**
     * No preference write here, unlike the failure path, so an earlier stored error remains until
     * brushing succeeds.
     */
    fun onProfileDataRestored() {
        OHCLogger.d(TAG, "onProfileDataRestored")
        restoreState = PrimaryDataRestoreStates.PROFILE_DATA_RESTORED
        profileListener?.onSuccess()
    }

    fun onRewardsDataRestoreFailed(errorCode: Int) {
        OHCLogger.d(TAG, "onRewardsDataRestoreFailed")
        restoreState = PrimaryDataRestoreStates.DATA_RESTORE_FAILED
        SharedPreferencesHelper.getInstance(OHCApplication.getInstance())
            .setSyncErrorStateEnum(SyncErrorState.SERVER_ERROR)
        rewardsListener?.onFailure(errorCode)
    }

    fun onRewardsDataRestored() {
        OHCLogger.d(TAG, "onRewardsDataRestored")
        restoreState = PrimaryDataRestoreStates.REWARDS_DATA_RESTORED
        rewardsListener?.onSuccess()
    }

    /**
     * The profile step's listener (the first restore of a sync). Passing null detaches it.
     */
    fun setInitialSyncListener(profileListener: NetworkFailureCallback?) {
        this.profileListener = profileListener
    }

    /**
     * The parental-award step's listener: told when profiles and rewards are back.
     */
    fun setRestoreListener(rewardsListener: NetworkFailureCallback?) {
        this.rewardsListener = rewardsListener
    }

    /**
     * The brushing step's listener: told when the whole restore chain has succeeded, or brushing
     * failed.
     */
    fun setSyncListener(brushingListener: NetworkFailureCallback?) {
        this.brushingListener = brushingListener
    }

    /**
     * Waits for the restore that UiUtils.synchronizeData/restoreData started: the listener hears the
     * end of its brushing step (same slot as setSyncListener).
     */
    fun restore(listener: NetworkFailureCallback?) {
        setSyncListener(listener)
    }

    companion object {
        private const val TAG: String = "PrimaryDataRestoreStateManager"
    }

}
