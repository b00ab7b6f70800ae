/*
 * Chooses one of three data restorers, starts it, and turns its end into a single callback to an
 * outside listener. Restorers are created lazily, each once, and each is given this manager. A
 * caller picks a restorer with selectRestorer or setCurrentRestorer, then calls
 * startMomentRestore, which sets an in-progress flag so that a second start is ignored. The flag
 * stays set until notifyRestoreComplete or notifyRestoreError runs. Both go through the private
 * listener, which clears the flag before forwarding.
 */
package com.philips.cl.di.ohc.kids.dsc.network

import android.content.Context
import app.restore.BrushingDataRestorer
import app.restore.DataRestorer
import app.restore.PrimaryDataRestoreStateManager
import app.restore.ProfileDataRestorer
import app.restore.RewardsDataRestorer
import com.philips.cl.di.ohc.kids.utils.OHCLogger

class DataRestoreManager(private val context: Context, private val primaryDataRestoreStateManager: PrimaryDataRestoreStateManager) {
    /**
     * Clears the in-progress flag before calling the outside listener, so a listener that starts
     * another restore from inside its callback is not blocked by the guard. With no outside
     * listener set, only the flag is cleared.
     */
    private class DefaultRestoreListener constructor(private val dataRestoreManager: DataRestoreManager) :
        NetworkFailureCallback {
        override fun onFailure(errorCode: Int) {
            dataRestoreManager.setRestoreInProgress(false)
            dataRestoreManager.getRestoreListener()?.onFailure(errorCode)
        }

        override fun onSuccess() {
            dataRestoreManager.setRestoreInProgress(false)
            dataRestoreManager.getRestoreListener()?.onSuccess()
        }

    }
    private fun setRestoreInProgress(restoreInProgress: Boolean) {
        this.restoreInProgress = restoreInProgress
    }

    fun getBrushingRestorer(): BrushingDataRestorer {
        brushingRestorer ?: run {
            brushingRestorer = BrushingDataRestorer(context, this)
        }

        return brushingRestorer!!
    }

    fun getRestoreListener(): NetworkFailureCallback? {
        return restoreListener
    }

    fun getPrimaryDataRestoreStateManager(): PrimaryDataRestoreStateManager {
        return primaryDataRestoreStateManager
    }

    fun getDefaultRestorer(): ProfileDataRestorer {
        defaultRestorer ?: run {
            defaultRestorer = ProfileDataRestorer(context, this)
        }

        return defaultRestorer!!
    }

    fun getParentalAwardRestorer() : RewardsDataRestorer {
        parentalAwardRestorer ?: run {
            parentalAwardRestorer = RewardsDataRestorer(context, this)
        }

        return parentalAwardRestorer!!
    }

    /**
     * Maps a restore state string to a restorer. The brushing and parental award states get their
     * own restorers, and any other string, the primary state included, falls to the profile
     * restorer.
     */
    fun selectRestorer(defaultState: String = PRIMARY_RESTORE_STATE) {
        currentRestorer = when(defaultState)
        {
            BRUSHING_RESTORE_STATE -> {
                getBrushingRestorer()
            }
            REWARDS_RESTORE_STATE -> {
                getParentalAwardRestorer()
            }
            else -> {
                getDefaultRestorer()
            }
        }
    }
    /**
     * Does nothing when no restorer is set, and when called directly it skips the in-progress
     * guard.
     */
    fun startRestorer() {
        currentRestorer?.let{ it.start() }
    }

    private var restoreListener: NetworkFailureCallback ? = null
    private var restoreInProgress = false

    private var defaultRestorer: ProfileDataRestorer? = null
    private var parentalAwardRestorer: RewardsDataRestorer? = null
    private var brushingRestorer: BrushingDataRestorer? = null
    /**
     * Must stay below defaultRestorer, because properties initialise in declaration order; if this
     * came first, the later null initialiser would discard the profile restorer it creates here.
     */
    private var  currentRestorer: DataRestorer? = getDefaultRestorer()

    fun startMomentRestore() {
        OHCLogger.d("DataRestoreManager", "startMomentRestore")
        if (!restoreInProgress) {
            restoreInProgress = true
            startRestorer()
        }
    }

    fun setRestoreListener(listener: NetworkFailureCallback?) {
        restoreListener = listener
    }

    fun setCurrentRestorer(restorer: DataRestorer?) {
        currentRestorer = restorer
    }

    fun notifyRestoreComplete() {
        internalListener.onSuccess()
    }

    fun notifyRestoreError(s: Int) {
        internalListener.onFailure(s)
    }

    private val internalListener:DefaultRestoreListener = DefaultRestoreListener(this)

    companion object {
        private const val PRIMARY_RESTORE_STATE = "borealisprofile,borealishandle,borealissmiggle"
        private const val BRUSHING_RESTORE_STATE = "borealisbrushing"
        private const val REWARDS_RESTORE_STATE = "borealisprofileparentalaward"
    }
}
