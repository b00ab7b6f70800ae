/*
 * Passes handle events on to EUDataSelectProfileFragment. Connect and disconnect events call the
 * fragment's mark methods, and routine length and firmware version are only logged. Each state
 * change is first stored on the fragment and then checked for a restart.
 */
package com.philips.cl.di.ohc.kids.euData

import handlestate.HandleStateListener
import com.philips.cl.di.ohc.kids.utils.OHCLogger

class FragmentStateListener(
    private val fragment: EUDataSelectProfileFragment
) : HandleStateListener {

    override fun onHandleConnected(deviceAddress: String) {
        fragment.markHandleConnected()
    }

    override fun onHandleDisconnected(deviceAddress: String) {
        fragment.markHandleDisconnected()
    }

    override fun onRoutineLengthChanged(durationSeconds: Int) {
        OHCLogger.d(fragment.TAG, "Routine length: $durationSeconds")
    }

    override fun onFirmwareVersionRead(version: String) {
        OHCLogger.d(fragment.TAG, "firmwareversion: $version")
    }

    override fun onHandleStateChanged(state: Int) {
        fragment.setStartState(state)

        // A restart happens only when extraction is under way and the new state is 2.
        // setStartState runs first, so the fragment already holds the new state when
        // restartExtraction runs.
        if (fragment.isExtractingHandleData && state == 2) {
            fragment.restartExtraction()
        }

        OHCLogger.d(fragment.TAG, "Handle state: $state")
    }
}
