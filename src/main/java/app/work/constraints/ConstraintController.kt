/*
 * Base for controllers that hold back WorkSpecs on one tracked condition. replaceWorkSpecs keeps
 * the specs that hasConstraint accepts and stays registered with the tracker only while at least
 * one matches. The tracker's values arrive at onConstraintChanged. A change of specs, value or
 * callback re-runs notifyCallback, which reports the whole matching list at once. Subclasses
 * supply only hasConstraint and isConditionMet.
 */
package app.work.constraints

import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker

/**
 * Controls constraint tracking for a given constraint and maintains a list
 * of constrained WorkSpecs.
 */
abstract class ConstraintController<T : Any>(private val tracker: ConstraintTracker<T>) :
        ConstraintListener<T> {

    interface Callback {
        fun onConstraintMet(workSpecs: List<WorkSpec>)
        fun onConstraintNotMet(workSpecs: List<WorkSpec>)
    }

    private val matchingWorkSpecs: MutableList<WorkSpec> = ArrayList()
    private var callback: Callback? = null
    /**
     * Stays null until the first tracker update, and reset leaves it in place.
     */
    private var currentValue: Any? = null

    private val matchingWorkSpecIds: MutableList<String> = ArrayList()

    /**
     * @return `true` if the [WorkSpec]'s constraints affect this controller.
     */
    abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    /**
     * @return `true` if [value] keeps the matching work constrained.
     */
    abstract fun isConditionMet(value: Any): Boolean

    override fun onConstraintChanged(value: T) {
        currentValue = value

        // Ignore updates when we don't have any constrained work.
        notifyCallback(callback, currentValue)
    }

    /**
     * Returns false before any value arrives, whereas notifyCallback treats that case as not met.
     */
    fun isConstrained(workSpecId: String): Boolean {
        return currentValue != null
                && isConditionMet(currentValue!!)
                && matchingWorkSpecIds.contains(workSpecId)
    }

    fun replaceWorkSpecs(workSpecs: Iterable<WorkSpec>) {
        matchingWorkSpecs.clear()
        matchingWorkSpecIds.clear()
        for (workSpec in workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecs.add(workSpec)
            }
        }
        for (workSpec in matchingWorkSpecs)
            matchingWorkSpecIds.add(workSpec.id)

        if (matchingWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            tracker.addListener(this)
        }
        notifyCallback(callback, currentValue)
    }

    /**
     * Unregisters without notifying the callback.
     */
    fun reset() {
        if (!matchingWorkSpecs.isEmpty()) {
            matchingWorkSpecs.clear()
            matchingWorkSpecIds.clear()
            tracker.removeListener(this)
        }
    }

    /**
     * Uses identity comparison, so setting the same callback again does nothing; a new callback
     * immediately receives the current state.
     */
    fun setCallback(callback: Callback?) {
        if (this.callback !== callback) {
            this.callback = callback
            notifyCallback(this.callback, currentValue)
        }
    }

    private fun notifyCallback(callback: Callback?, value: Any?) {
        if (matchingWorkSpecs.isEmpty() || callback == null) {
            return
        }
        // A missing value counts as not met, so work stays held until the tracker reports.
        if (value == null || isConditionMet(value)) {
            callback.onConstraintNotMet(matchingWorkSpecs)
        } else {
            callback.onConstraintMet(matchingWorkSpecs)
        }
    }
}
