/*
 * Holds a Gson-exposed list of moments and a sync URL that defaults to empty.
 */
package com.philips.cl.di.ohc.kids.dsc.core

import com.google.gson.annotations.Expose
import java.util.ArrayList

class MomentsHistoryResponse {
    @Expose
    var moments: ArrayList<Moment>? = null
    @Expose
    var syncurl: String? = ""
}
