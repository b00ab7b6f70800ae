/*
 * Holds dashboard state as flows: the backup state Int, a visibility flag and the latest profile
 * list. StateFlows keep their current value, and the profile SharedFlow replays its last emission
 * to new collectors. updateProfileList sends an empty list first and the real list a frame later.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.philips.cl.di.ohc.kids.model.profile.Profile
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ParentDashboardViewmodel :
    ViewModel() {
    /**
     * Starts at 0, which the banner reads as a BRStates ordinal.
     */
    private val backupState = MutableStateFlow(0)
    private val visible = MutableStateFlow(true)
    /**
     * With replay 1, a collector that subscribes between the two emissions receives the empty list
     * first.
     */
    private val profileListFlow = MutableSharedFlow<List<Profile>>(replay = 1)

    fun getBackupState(): StateFlow<Int> =
        backupState

    fun getVisible(): StateFlow<Boolean> =
        visible

    fun getProfileList(): SharedFlow<List<Profile>> =
        profileListFlow.asSharedFlow()

    fun setBackupState(backUpState: Int) {
        backupState.value = backUpState
    }

    fun setVisible(isVisible: Boolean) {
        visible.value = isVisible
    }

    fun updateProfileList(profileList: List<Profile>) {
        // Every call launches its own coroutine, so quick repeated calls can interleave their
        // emissions. Clearing the view model cancels a pending second emit.
        viewModelScope.launch {
            profileListFlow.emit(mutableListOf())
            // The empty list is drawn first; in the same frame, a profile updated in place is not redrawn.
            awaitFrame()
            profileListFlow.emit(profileList)
        }

    }
}
