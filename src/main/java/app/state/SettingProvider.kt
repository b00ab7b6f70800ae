/*
 * Single-method source of the current setting as an int code.
 */
package app.state

/** What SettingHolder provides: the current setting's code (Compose's InputModeManager, as SettingHolder sees it). */
interface SettingProvider {
    fun getSetting(): Int
}
