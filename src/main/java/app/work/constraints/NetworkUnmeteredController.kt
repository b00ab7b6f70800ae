/*
 * Gates work that requires an UNMETERED or TEMPORARILY_UNMETERED network. Both kinds use the same
 * test: the work is constrained when the network is disconnected or metered. A connected metered
 * network therefore keeps it held, and only a connected unmetered one frees it.
 */
package app.work.constraints

import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker

/**
 * A constraint controller that tracks network connectivity.
 */
class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) :
        ConstraintController<NetworkState>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        val requiredNetworkType = workSpec.constraints.requiredNetworkType
        return requiredNetworkType == NetworkType.UNMETERED || requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED
    }

    /**
     * The cast throws if the value is not a NetworkState.
     */
    override fun isConditionMet(value: Any): Boolean {
        return isConstrainedBy(value as NetworkState)
    }

    fun isConstrainedBy(value: NetworkState): Boolean {
        return !value.isConnected || value.isMetered
    }
}
