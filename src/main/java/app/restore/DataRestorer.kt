package app.restore

import android.content.Context
import com.philips.cl.di.ohc.kids.dsc.network.DataRestoreManager

/**
 * Abstract base class for all the data restore operation
 */
abstract class DataRestorer(
    val context: Context,
    val dataRestoreManager: DataRestoreManager
) {
    /**
     * Starts one restore step; the outcome is reported through dataRestoreManager.
     */
    abstract fun start()

}
