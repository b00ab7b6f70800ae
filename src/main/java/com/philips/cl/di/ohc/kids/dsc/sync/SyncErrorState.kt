/*
 * Lists the outcomes a restore sync can report.
 */
package com.philips.cl.di.ohc.kids.dsc.sync

enum class SyncErrorState(code: Int) {
    RESTORE_SUCCESSFUL(0),
    CONNECTION_ERROR(1),
    SERVER_ERROR(2),
    USER_LOGGED_OUT(3);

    companion object {
        /**
         * Matches by ordinal, not by code; unknown values fall back to RESTORE_SUCCESSFUL.
         */
        fun fromOrdinal(value: Int): SyncErrorState {
            SyncErrorState.values().forEach {
                if(it.ordinal == value) {
                    return it
                }
            }
            return RESTORE_SUCCESSFUL
        }
    }
}
