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
    var state: PrimaryDataRestoreStates = PrimaryDataRestoreStates.NOT_STARTED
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
        state = PrimaryDataRestoreStates.DATA_RESTORE_FAILED
        // The listener runs before the preference write, so it still sees the previous sync error
        // state.
        brushingListener?.onFailure(errorCode)
        SharedPreferencesHelper.getInstance(OHCApplication.getInstance())
            .setSyncErrorStateEnum(SyncErrorState.SERVER_ERROR)
    }

    /**
     * Only brushing success stores RESTORE_SUCCESSFUL. Profile and rewards success leave the
     * stored sync state unchanged.
     */
    fun onBrushingDataRestored() {
        OHCLogger.d(TAG, "onBrushingDataRestored")
        state = PrimaryDataRestoreStates.BRUSHING_DATA_RESTORED
        brushingListener?.onSuccess()
        SharedPreferencesHelper.getInstance(OHCApplication.getInstance())
            .setSyncErrorStateEnum(SyncErrorState.RESTORE_SUCCESSFUL)
    }

    fun onProfileDataRestoreFailed(errorCode: Int) {
        OHCLogger.d(TAG, "onProfileDataRestoreFailed")
        state = PrimaryDataRestoreStates.DATA_RESTORE_FAILED
        profileListener?.onFailure(errorCode)
        SharedPreferencesHelper.getInstance(OHCApplication.getInstance())
            .setSyncErrorStateEnum(SyncErrorState.SERVER_ERROR)
    }

    /**
     * No preference write here, unlike the failure path, so an earlier stored error remains until
     * brushing succeeds.
     */
    fun onProfileDataRestored() {
        OHCLogger.d(TAG, "onProfileDataRestored")
        state = PrimaryDataRestoreStates.PROFILE_DATA_RESTORED
        profileListener?.onSuccess()
    }

    fun onRewardsDataRestoreFailed(errorCode: Int) {
        OHCLogger.d(TAG, "onRewardsDataRestoreFailed")
        state = PrimaryDataRestoreStates.DATA_RESTORE_FAILED
        rewardsListener?.onFailure(errorCode)
        SharedPreferencesHelper.getInstance(OHCApplication.getInstance())
            .setSyncErrorStateEnum(SyncErrorState.SERVER_ERROR)
    }

    fun onRewardsDataRestored() {
        OHCLogger.d(TAG, "onRewardsDataRestored")
        state = PrimaryDataRestoreStates.REWARDS_DATA_RESTORED
        rewardsListener?.onSuccess()
    }

    /**
     * Passing null detaches the profile listener.
     */
    fun setProfileListener(profileListener: NetworkFailureCallback?) {
        this.profileListener = profileListener
    }

    fun setRewardsListener(rewardsListener: NetworkFailureCallback?) {
        this.rewardsListener = rewardsListener
    }

    fun setBrushingListener(brushingListener: NetworkFailureCallback?) {
        this.brushingListener = brushingListener
    }

    companion object {
        private const val TAG: String = "PrimaryDataRestoreStateManager"
    }

}
