/*
 * Holds one award earned by a profile and turns it into ContentValues for a database insert or
 * update. The ContentValues keys must match the table's column names. Booleans are written as 1 or
 * 0, and the two ContentValues methods differ only in which columns they include. @Expose marks
 * uuid, dateTimeAwarded, award, dateTimeAwardedLocal and notified for Gson. No other field carries
 * the annotation.
 */
package com.philips.cl.di.ohc.kids.model.profileAward;

import android.content.ContentValues;

import com.google.gson.annotations.Expose;

public class ProfileAward {

    /**
     * Neither ContentValues method writes this field, so it is never stored through them.
     */
    private int awardLevelValue;

    @Expose
    private String uuid, dateTimeAwarded, award, dateTimeAwardedLocal;
    @Expose
    private boolean notified;
    private String profileUUID;
    private int momentVersion;
    private String momentId;
    private String momentCreatedDate;
    private String momentLastModifiedDate;
    /**
     * Stored under the column name syncState, not this field's spelling.
     */
    private boolean syncSate;

    public String getAward() {
        return award;
    }

    public int getAwardLevelValue() {
        return awardLevelValue;
    }

    /**
     * Builds the full row for an insert, including the owning profile_uuid and the local award
     * time.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put("award", getAward());
        values.put("date_time_awarded", getDateTimeAwarded());
        values.put("date_time_awarded_local", getDateTimeAwardedLocal());
        // The true/false value is stored as an int, so a notified award is written as 1 and others
        // as 0.
        int notifiedFlag = notified ? 1 : 0;
        values.put("notified", notifiedFlag);
        values.put("uuid", getUuid());
        values.put("profile_uuid", getProfileUUID());
        values.put("momentVersion", getMomentVersion());
        values.put("momentId", getMomentId());
        values.put("momentCreatedDate", getMomentCreatedDate());
        values.put("momentLastModifiedDate", getMomentLastModifiedDate());
        int syncStateFlag = syncSate ? 1 : 0;
        values.put("syncState", syncStateFlag);
        return values;
    }

    /**
     * Leaves out date_time_awarded_local and profile_uuid. Columns missing from update values keep
     * their stored contents, so an update cannot move an award to another profile.
     */
    public ContentValues getContentValuesForUpdate() {
        ContentValues values = new ContentValues();
        values.put("award", getAward());
        values.put("date_time_awarded", getDateTimeAwarded());
        int notifiedFlag = notified ? 1 : 0;
        values.put("notified", notifiedFlag);
        values.put("uuid", getUuid());
        values.put("momentVersion", getMomentVersion());
        values.put("momentId", getMomentId());
        values.put("momentCreatedDate", getMomentCreatedDate());
        values.put("momentLastModifiedDate", getMomentLastModifiedDate());
        int syncStateFlag = syncSate ? 1 : 0;
        values.put("syncState", syncStateFlag);
        return values;
    }

    public String getDateTimeAwarded() {
        return dateTimeAwarded;
    }

    public String getDateTimeAwardedLocal() {
        return dateTimeAwardedLocal;
    }

    public String getMomentCreatedDate() {
        return momentCreatedDate;
    }

    public String getMomentId() {
        return momentId;
    }

    public String getMomentLastModifiedDate() {
        return momentLastModifiedDate;
    }

    public String getProfileUUID() {
        return profileUUID;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isNotified() {
        return notified;
    }

    public int getMomentVersion() {
        return momentVersion;
    }

    public boolean isSyncSate() {
        return syncSate;
    }

    public void setAward(final String award) {
        this.award = award;
    }

    public void setAwardLevelValue(final int awardLevelValue) {
        this.awardLevelValue = awardLevelValue;
    }

    public void setDateTimeAwarded(final String dateTimeAwarded) {
        this.dateTimeAwarded = dateTimeAwarded;
    }

    public void setDateTimeAwardedLocal(final String dateTimeAwardedLocal) {
        this.dateTimeAwardedLocal = dateTimeAwardedLocal;
    }

    public void setMomentCreatedDate(final String momentCreatedDate) {
        this.momentCreatedDate = momentCreatedDate;
    }

    public void setMomentId(final String momentId) {
        this.momentId = momentId;
    }

    public void setMomentLastModifiedDate(final String momentLastModifiedDate) {
        this.momentLastModifiedDate = momentLastModifiedDate;
    }

    public void setNotified(final boolean notified) {
        this.notified = notified;
    }

    /**
     * The argument named profileId is stored as the owning profile's UUID, the value later written
     * to profile_uuid.
     */
    public void setProfileUUID(final String profileId) {
        profileUUID = profileId;
    }

    public void setSyncSate(final boolean syncSate) {
        this.syncSate = syncSate;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public void setMomentVersion(final int momentVersion) {
        this.momentVersion = momentVersion;
    }

}
