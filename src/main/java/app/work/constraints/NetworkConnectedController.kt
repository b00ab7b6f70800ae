package app.work.constraints

import androidx.work.NetworkType
import app.tagging.SessionParser
import app.work.state.NetworkState
import app.work.trackers.ConstraintTracker

/**
 * A constraint controller that tracks the connectivity state.
 */
class NetworkConnectedController(tracker: ConstraintTracker) :
        ConstraintController(tracker) {
    override fun hasConstraint(workSpec: SessionParser): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    /**
     * The tracker must supply a NetworkState; any other type throws ClassCastException.
     */
    override fun isConditionMet(value: Any): Boolean {
        return isConstrainedBy(value as NetworkState)
    }

    /**
     * A connected but unvalidated network still holds work back; both flags must be true.
     */
    fun isConstrainedBy(value: NetworkState): Boolean {
        return !value.isConnected || !value.isValidated
    }
}
