/*
 * Process-wide set of ClickAction delegates; the getter returns the live set, so callers can
 * change it.
 */
package app.infra

import app.logging.ClickAction

object AppInfra2 {
    private val loggerDelegates = mutableSetOf<ClickAction>()

    fun addLoggerDelegate(loggerDelegate: ClickAction) {
        loggerDelegates.add(loggerDelegate)
    }

    fun getLoggerDelegates(): MutableSet<ClickAction> {
        return loggerDelegates
    }
}
