/*
 * Holds one Gson-exposed detail with a required type and an optional value.
 */
package com.philips.cl.di.ohc.kids.dsc.core

import com.google.gson.annotations.Expose

data class Details(@Expose
                   var type: String,
                   @Expose
                   var value: String?)
