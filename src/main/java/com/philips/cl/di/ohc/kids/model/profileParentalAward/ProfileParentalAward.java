/*
 * Holds one award as a bean that moves between JSON and database rows. The fields marked @Expose
 * are the ones Gson keeps when it is built with excludeFieldsWithoutExposeAnnotation. The four
 * moment fields and the sync flag therefore stay out of that JSON, while getContentValues writes
 * all sixteen fields to a row.
 */
package com.philips.cl.di.ohc.kids.model.profileParentalAward;

import android.content.ContentValues;

import com.google.gson.annotations.Expose;

/**
 * A parental award of a profile, together with the moment data used to sync it.
 */
public class ProfileParentalAward {
	@Expose
	private String uuid;
	@Expose
	private String awardDescription;
	@Expose
	private String name;
	@Expose
	private String icon;
	@Expose
	private int milestone;
	@Expose
	private String dateTimeAwarded;
	@Expose
	private String dateTimeAwardedLocal;
	@Expose
	private boolean notified;
	@Expose
	private String state;
	@Expose
	private int percentComplete;
	@Expose
	private String profileUUID;
	private int momentVersion;
	private String momentId;
    private String momentCreatedDate;
    private String momentLastModifiedDate;
    /**
     * Stored as 1 for true and 0 for false in a column named syncState, which is spelled
     * differently from this field.
     */
    private boolean syncSate;
    
	public String getAwardDescription() {
		return awardDescription;
	}
	/**
	 * Builds a row keyed by column names, some of which differ from the field names: milestone
	 * goes to milestone_offset, the two award dates to snake_case columns, and profileUUID to
	 * profile_uuid. Null strings are put as null values, so every key is still present in the
	 * result.
	 */
	public ContentValues getContentValues() {
		ContentValues contentValues = new ContentValues();
		contentValues.put("uuid", uuid);
		contentValues.put("awardDescription", awardDescription);
		contentValues.put("name", name);
		contentValues.put("icon", icon);
		contentValues.put("milestone_offset",milestone);
		contentValues.put("date_time_awarded", dateTimeAwarded);
		contentValues.put("date_time_awarded_local", dateTimeAwardedLocal);
		// notified is put as a Boolean, while the sync flag below is converted to an int
		// explicitly.
		contentValues.put("notified", notified);
		contentValues.put("state", state);
		contentValues.put("percentComplete", percentComplete);
		contentValues.put("profile_uuid", profileUUID);
		// The moment fields are read through their getters, which return the fields unchanged.
		contentValues.put("momentVersion", getMomentVersion());
        contentValues.put("momentId", getMomentId());
        contentValues.put("momentCreatedDate", getMomentCreatedDate());
        contentValues.put("momentLastModifiedDate", getMomentLastModifiedDate());
        contentValues.put("syncState", isSyncSate() ? 1 : 0);
		return contentValues;
		
	}
	public String getDateTimeAwarded() {
		return dateTimeAwarded;
	}
	public String getDateTimeAwardedLocal() {
		return dateTimeAwardedLocal;
	}
	public String getIcon() {
		return icon;
	}
	public int getMilestone() {
		return milestone;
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
	public int getMomentVersion() {
		return momentVersion;
	}
	public String getName() {
		return name;
	}
	public int getPercentComplete() {
		return percentComplete;
	}
	public String getProfileUUID() {
		return profileUUID;
	}
	
	public String getState() {
		return state;
	}
	public String getUuid() {
		return uuid;
	}
	public boolean isNotified() {
		return notified;
	}
	public boolean isSyncSate() {
		return syncSate;
	}
	public void setAwardDescription(String awardDescription) {
		this.awardDescription = awardDescription;
	}
	public void setDateTimeAwarded(String dateTimeAwarded) {
		this.dateTimeAwarded = dateTimeAwarded;
	}
	public void setDateTimeAwardedLocal(String dateTimeAwardedLocal) {
		this.dateTimeAwardedLocal = dateTimeAwardedLocal;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public void setMilestone(int milestone) {
		this.milestone = milestone;
	}
	public void setMomentCreatedDate(String momentCreatedDate) {
		this.momentCreatedDate = momentCreatedDate;
	}
	public void setMomentId(String momentId) {
		this.momentId = momentId;
	}
	public void setMomentLastModifiedDate(String momentLastModifiedDate) {
		this.momentLastModifiedDate = momentLastModifiedDate;
	}
	public void setMomentVersion(int momentVersion) {
		this.momentVersion = momentVersion;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNotified(boolean notified) {
		this.notified = notified;
	}
	public void setPercentComplete(int percentComplete) {
		this.percentComplete = percentComplete;
	}
	public void setProfileUUID(String profileUUID) {
		this.profileUUID = profileUUID;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setSyncSate(boolean syncSate) {
		this.syncSate = syncSate;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
