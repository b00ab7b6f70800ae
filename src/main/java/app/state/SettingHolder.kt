/*
 * Keeps a ClickAction in Compose state, exposing it as its int code and rebuilding it from a code
 * on each write.
 */
package app.state

import androidx.compose.runtime.mutableStateOf

class SettingHolder(setting: ClickAction, private val source: Function1<*, *>) : SettingProvider {

    private val settingState = mutableStateOf(setting)

    override fun getSetting(): Int = settingState.value.code

    fun setSetting(setting: Int) {
        settingState.value = ClickAction(setting)
    }
}
