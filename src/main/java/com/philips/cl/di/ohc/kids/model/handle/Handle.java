/*
 * Holds one handle record as plain fields and turns it into database column values.
 * HandleContainer builds instances from cursor rows, from Gson-parsed JSON, or by copying fields
 * from a stored row, then writes them back through getContentValues. The column names used here
 * must match the ones HandleContainer reads in cursorToHandle. The @Expose marks only take effect
 * for a Gson configured to require them; a plain new Gson() serializes and parses every field.
 */
package com.philips.cl.di.ohc.kids.model.handle;

import android.content.ContentValues;

import com.google.gson.annotations.Expose;

public class Handle {

	@Expose
	private String uuid;

	/**
	 * Not exposed to JSON; HandleContainer fills it from the owning profile's id before storing,
	 * and rows are looked up by this value as profile_uuid.
	 */
	private String profileUuid;

	@Expose
	private int lastSessionId;

	@Expose
	private String lastConnect;

	@Expose
	private String lastConnectLocal;

	@Expose
	private String associationDatetime;

	@Expose
	private String associationDatetimeLocal;

	private String registeredDate;

	/**
	 * Kept as a raw int and stored in the "regsitered" column; HandleContainer copies it unchanged
	 * from the stored row on most writes.
	 */
	private int registered;

	private String modelNumber;

	private String serialNumber;

	@Expose
	private String version;

	// for moment communication
	private String momentId;
	/**
	 * Bumped by one in storeHandleForProfile when a handle that was marked synced is rewritten for
	 * the same profile.
	 */
	private int momentVersion;
	private String momentCreatedDate;
	private String momentLastModifiedDate;

	/**
	 * Written as 1 or 0 in the syncState column; HandleContainer sets it to false on local writes,
	 * so getUnsynchedHandleMoments (syncState = 0) returns the row.
	 */
	private boolean syncSate;
	
	

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getProfileUuid() {
		return profileUuid;
	}

	public void setProfileUuid(String profileUuid) {
		this.profileUuid = profileUuid;
	}

	public int getLastSessionId() {
		return lastSessionId;
	}

	public void setLastSessionId(int lastSessionId) {
		this.lastSessionId = lastSessionId;
	}

	public String getLastConnect() {
		return lastConnect;
	}

	public void setLastConnect(String lastConnect) {
		this.lastConnect = lastConnect;
	}

	public String getLastConnectLocal() {
		return lastConnectLocal;
	}

	public void setLastConnectLocal(String lastConnectLocal) {
		this.lastConnectLocal = lastConnectLocal;
	}

	public String getAssociationDatetime() {
		return associationDatetime;
	}

	public void setAssociationDatetime(String associationDatetime) {
		this.associationDatetime = associationDatetime;
	}

	public String getAssociationDatetimeLocal() {
		return associationDatetimeLocal;
	}

	public void setAssociationDatetimeLocal(String associationDatetimeLocal) {
		this.associationDatetimeLocal = associationDatetimeLocal;
	}

	public String getRegisteredDate() {
		return registeredDate;
	}

	public void setRegisteredDate(String registeredDate) {
		this.registeredDate = registeredDate;
	}

	/**
	 * Returns the stored int itself, not a boolean, despite the is-prefix.
	 */
	public int isRegistered() {
		return registered;
	}

	public void setRegistered(int registered) {
		this.registered = registered;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	//method to return content values for this class
	public ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		values.put("uuid", uuid);
		values.put("profile_uuid", profileUuid);
		values.put("last_connect", lastConnect);
		values.put("last_connect_local", lastConnectLocal);
		values.put("version", version);

		values.put("association_time", associationDatetime);
		values.put("association_time_local", associationDatetimeLocal);
		values.put("last_session_id", lastSessionId);
		values.put("model_number", modelNumber);
		values.put("serial_number", serialNumber);
		// Key spelled exactly as cursorToHandle reads it; renaming it on one side alone would lose
		// the value on read.
		values.put("regsitered", registered);
		values.put("registered_text", registeredDate);
		// for moment communication
		values.put("momentVersion", momentVersion);
		values.put("momentId", momentId);
		values.put("momentCreatedDate", momentCreatedDate);
		values.put("momentLastModifiedDate", momentLastModifiedDate);
		// true becomes 1 and false 0; cursorToHandle reads any value above 0 back as true.
		values.put("syncState", isSyncSate() ? 1 : 0);
		return values;
	}

	public int getMomentVersion() {
		return momentVersion;
	}

	public void setMomentVersion(int momentVersion) {
		this.momentVersion = momentVersion;
	}

	public String getMomentId() {
		return momentId;
	}

	public void setMomentId(String momentId) {
		this.momentId = momentId;
	}

	public boolean isSyncSate() {
		return syncSate;
	}

	public void setSyncSate(boolean syncSate) {
		this.syncSate = syncSate;
	}

	public String getMomentCreatedDate() {
		return momentCreatedDate;
	}

	public void setMomentCreatedDate(String momentCreatedDate) {
		this.momentCreatedDate = momentCreatedDate;
	}

	public String getMomentLastModifiedDate() {
		return momentLastModifiedDate;
	}

	public void setMomentLastModifiedDate(String momentLastModifiedDate) {
		this.momentLastModifiedDate = momentLastModifiedDate;
	}
	

}
