package com.philips.cl.di.ohc.kids.dsc.core

import com.google.gson.annotations.Expose
import java.util.ArrayList

open class Moment {
    @Expose
    private var creatorId: String? = null
    @Expose
    private var details = ArrayList<Details>()
    @Expose
    private var lastModified: String? = null
    @Expose
    private var measurementGroups: ArrayList<MeasurementGroup>? = null
    /**
     * momentId is initialised from guid while guid is still null. setGuid does not change
     * momentId, so each must be set separately.
     */
    private var guid: String? = null
    @Expose
    private var momentId: String? = guid
    @Expose
    private var subjectId: String? = null
    @Expose
    private var timestamp: String? = null
    @Expose
    private var type: String? = null
    @Expose
    private var version: Int? = 0

    /**
     * Local state flags, both false for a new instance.
     */
    private var synced: Boolean = false
    private var inactive: Boolean = false

    open fun getCreatorId(): String? {
        return creatorId
    }

    open fun addMomentDetail(momentDetail: Details) {
        details.add(momentDetail)
    }

    open fun getGuid(): String? {
        return guid
    }

    open fun getLastModified(): String? {
        return lastModified
    }

    open fun addMeasurementGroup(measurementGroup: MeasurementGroup) {
        if (measurementGroups == null) {
            measurementGroups = ArrayList<MeasurementGroup>()
        }
        measurementGroups?.add(measurementGroup)
    }

    open fun getMeasurementGroups(): ArrayList<MeasurementGroup>? {
        return measurementGroups
    }

    open fun getMomentDetails(): ArrayList<Details> {
        return details
    }

    open fun getMomentId(): String? {
        return momentId
    }

    open fun getSubjectId(): String? {
        return subjectId
    }

    open fun getTimestamp(): String? {
        return timestamp
    }

    open fun getType(): String? {
        return type
    }

    open fun getVersion(): Int? {
        return version
    }

    open fun isInactive(): Boolean {
        return inactive
    }

    open fun isSynced(): Boolean {
        return synced
    }

    open fun setCreatorId(creatorId: String?) {
        this.creatorId = creatorId
    }

    open fun setGuid(guid: String?) {
        this.guid = guid
    }

    open fun setInactive(inactive: Boolean) {
        this.inactive = inactive
    }

    open fun setLastModified(lastModified: String?) {
        this.lastModified = lastModified
    }

    open fun setMomentId(momentId: String?) {
        this.momentId = momentId
    }

    open fun setSubjectId(subjectId: String?) {
        this.subjectId = subjectId
    }

    open fun setSynced(synced: Boolean) {
        this.synced = synced
    }

    open fun setTimestamp(timestamp: String?) {
        this.timestamp = timestamp
    }

    open fun setType(type: String?) {
        this.type = type
    }

    open fun setVersion(version: Int?) {
        this.version = version
    }
}
