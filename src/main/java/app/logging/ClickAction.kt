/*
 * Two-method logging contract for tagged debug and info messages only.
 */
package app.logging

/**
 * The logger the EU data-act screens write through (AppInfra2's delegates, NoOpLogger).
 */
interface ClickAction {
    fun debug(tag: String, message: String)
    fun info(tag: String, message: String)
}
