package com.philips.cl.di.ohc.kids.dsc.core

import com.google.gson.annotations.Expose
import java.util.ArrayList

/**
 * moments is null until set, while syncurl defaults to "", so callers must handle a null moments
 * list.
 */
class MomentsHistoryResponse {
    @Expose
    private var moments: ArrayList<Moment>? = null
    @Expose
    private var syncurl: String? = ""

    fun getMoments(): ArrayList<Moment>? {
        return moments
    }

    fun getSyncurl(): String? {
        return syncurl
    }

    fun setMoments(moments: ArrayList<Moment>?) {
        this.moments = moments
    }

    fun setSyncurl(syncurl: String?) {
        this.syncurl = syncurl
    }
}
