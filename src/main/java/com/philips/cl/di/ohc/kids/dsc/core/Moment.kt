/*
 * Models a Gson-serialized moment with identifiers, timestamps, type, version, detail entries and
 * nested measurement groups. It also holds local synced and inactive flags that carry no @Expose.
 * Details start as an empty list, while measurementGroups stays null until the first
 * addMeasurementGroup.
 */
package com.philips.cl.di.ohc.kids.dsc.core

import com.google.gson.annotations.Expose
import java.util.ArrayList

open class Moment {
    @Expose
    open var creatorId: String? = null
    @Expose
    private var details = ArrayList<Details>()
    @Expose
    open var lastModified: String? = null
    @Expose
    open var measurementGroups: ArrayList<MeasurementGroup>? = null
    open var guid: String? = null
    @Expose
    open var momentId: String? = guid
    @Expose
    open var subjectId: String? = null
    @Expose
    open var timestamp: String? = null
    @Expose
    open var type: String? = null
    @Expose
    open var version: Int? = 0

    private var synced: Boolean = false
    private var inactive: Boolean = false

    open fun addMomentDetail(momentDetail: Details) {
        details.add(momentDetail)
    }

    open fun addMeasurementGroup(measurementGroup: MeasurementGroup) {
        if (measurementGroups == null) {
            measurementGroups = ArrayList<MeasurementGroup>()
        }
        measurementGroups?.add(measurementGroup)
    }

    /**
     * Returns the live list, so callers can change the moment's details through it.
     */
    open val momentDetails: ArrayList<Details>
        get() = details

    open var isInactive: Boolean
        get() = inactive
        set(value) { inactive = value }

    open var isSynced: Boolean
        get() = synced
        set(value) { synced = value }
}
