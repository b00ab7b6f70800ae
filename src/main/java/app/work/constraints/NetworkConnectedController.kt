/*
 * Gates work whose required network type is CONNECTED. The work stays constrained unless the
 * network is both connected and validated, so a connected but unvalidated network still holds it
 * back.
 */
package app.work.constraints

import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker

/**
 * A constraint controller that tracks the connectivity state.
 */
class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) :
        ConstraintController<NetworkState>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    /**
     * The cast throws if the value is not a NetworkState.
     */
    override fun isConditionMet(value: Any): Boolean {
        return isConstrainedBy(value as NetworkState)
    }

    fun isConstrainedBy(value: NetworkState): Boolean {
        return !value.isConnected || !value.isValidated
    }
}
