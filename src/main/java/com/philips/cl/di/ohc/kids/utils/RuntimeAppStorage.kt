/*
 * Keeps flags in process memory only, so they fall back to their defaults whenever the process
 * restarts.
 */
package com.philips.cl.di.ohc.kids.utils

object RuntimeAppStorage {

    @JvmStatic
    var isRestoreProgressDialogShown: Boolean = false

}
