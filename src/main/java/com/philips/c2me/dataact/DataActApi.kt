/*
 * Declares the entry points the host calls: launching and dismissing the screens, suspend calls
 * for pending files, data sending and preparation progress, and a logger setter. The suspend
 * members need a coroutine.
 */
package com.philips.c2me.dataact

import android.content.Context
import app.logging.ClickAction
import app.setup.DlsThemeModel
import app.setup.FileMetadata
import app.setup.InstallProgress
import app.setup.OnboardingState

/**
 * What a host app calls on the data-act export (implemented by DataActService).
 */
interface DataActApi {
    /**
     * deviceConnectCallback may be null.
     */
    fun launchAsActivity(
        context: Context,
        dlsThemeModel: DlsThemeModel,
        launchState: OnboardingState,
        deviceConnectCallback: ((Boolean) -> Unit)?
    )

    fun dismiss()

    suspend fun processPendingFiles()

    suspend fun getPendingCount(): Boolean

    suspend fun sendData(data: ByteArray, metadata: FileMetadata, host: (FileMetadata, Boolean) -> Unit)

    fun setLogger(logger: ClickAction)

    suspend fun onPreparationState(nextPreparationState: InstallProgress)
}
