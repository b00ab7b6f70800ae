/*
 * Gates work that requires storage that is not low: a true tracker value frees the matching work,
 * and false keeps it constrained.
 */
package app.work.constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.trackers.ConstraintTracker

/**
 * A constraint controller that tracks low storage space.
 */
class StorageNotLowController(tracker: ConstraintTracker<Boolean>) :
        ConstraintController<Boolean>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresStorageNotLow()
    }

    /**
     * The cast throws if a non-Boolean value arrives.
     */
    override fun isConditionMet(value: Any): Boolean {
        return isConstrainedBy(value as Boolean)
    }

    fun isConstrainedBy(value: Boolean): Boolean {
        return !value
    }
}
