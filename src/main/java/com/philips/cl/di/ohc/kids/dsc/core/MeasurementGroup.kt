/*
 * Models a measurement group that can nest child groups and hold measurements and detail entries,
 * with each list Gson-exposed. All three lists stay null until the first add creates them, so
 * readers must handle null rather than an empty list.
 */
package com.philips.cl.di.ohc.kids.dsc.core

import com.google.gson.annotations.Expose
import java.util.ArrayList

class MeasurementGroup {
    @Expose
    var measurementGroups: ArrayList<MeasurementGroup>? = null
        private set
    @Expose
    var measurements: ArrayList<Measurement>? = null
        private set
    @Expose
    private var details: ArrayList<Details>? = null

    fun addMeasurement(measurement: Measurement) {
        if (measurements == null) {
            measurements = ArrayList<Measurement>()
        }
        measurements?.add(measurement)
    }

    fun addMeasurementGroup(measurementGroup: MeasurementGroup) {
        if (measurementGroups == null) {
            measurementGroups = ArrayList<MeasurementGroup>()
        }
        measurementGroups?.add(measurementGroup)
    }

    /**
     * Replaces the child list with the given one directly, so any groups added before are dropped.
     */
    fun setMeasurementGroups(collection: ArrayList<MeasurementGroup>) {
        this.measurementGroups = collection
    }

    fun addMeasurementGroupDetail(measurementGroupDetail: Details) {
        if (details == null) {
            details = ArrayList<Details>()
        }
        details?.add(measurementGroupDetail)
    }

    /**
     * Read-only access to the private details list, which is null if no detail was ever added.
     */
    val measurementGroupDetails: ArrayList<Details>?
        get() = details
}
