/*
 * Holds one Gson-exposed measurement with a required type and an optional value and unit.
 */
package com.philips.cl.di.ohc.kids.dsc.core

import com.google.gson.annotations.Expose

data class Measurement(@Expose
                  var type: String,
                  @Expose
                  var value: String?,
                  @Expose
                  var unit: String?)
