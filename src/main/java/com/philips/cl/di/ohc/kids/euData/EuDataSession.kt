/*
 * Holds one session's values as nullable, mutable strings, with data-class equality and copy.
 */
package com.philips.cl.di.ohc.kids.euData

data class EuDataSession (
    var sessionId: String?,
    var brushing_time_local: String?,
    var brushing_duration: String?,
    var routine_duration: String?,
    var intensity_number: String?,
    var routine_number: String?)
