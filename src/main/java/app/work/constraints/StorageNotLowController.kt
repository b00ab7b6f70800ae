package app.work.constraints

import app.tagging.SessionParser
import app.work.trackers.ConstraintTracker

/**
 * A constraint controller that tracks low storage space.
 */
class StorageNotLowController(tracker: ConstraintTracker) :
        ConstraintController(tracker) {
    override fun hasConstraint(workSpec: SessionParser): Boolean {
        return workSpec.constraints.isStorageNotLow
    }

    /**
     * The tracker must supply a Boolean; any other type throws ClassCastException.
     */
    override fun isConditionMet(value: Any): Boolean {
        return isConstrainedBy(value as Boolean)
    }

    /**
     * Work is held back whenever the tracker reports false.
     */
    fun isConstrainedBy(value: Boolean): Boolean {
        return !value
    }
}
