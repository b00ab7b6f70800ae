/*
 * Base for one step of the moment upload sequence: subclasses begin their network work in start.
 */
package app.upload

import android.content.Context
import com.philips.cl.di.ohc.kids.dsc.network.DataUploadManager

abstract class UploadState(val context: Context, val uploadManager: DataUploadManager) {

    abstract fun start()

}
