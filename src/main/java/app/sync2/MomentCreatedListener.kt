/*
 * Single callback for one built batch; implementations must accept both null and an empty list.
 */
package app.sync2

import com.philips.cl.di.ohc.kids.dsc.core.Moment

/**
 * Receives the upload moments that MomentSyncCallback built from the unsynced local rows of one
 * type (null or empty when there is nothing to send).
 */
interface MomentCreatedListener {
    fun onMomentCreated(moments: List<Moment>?)
}
