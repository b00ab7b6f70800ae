/*
 * Plain award record holding text fields, two flags and two counts. It turns itself into
 * ContentValues for the awards table and prints a JSON-like string. AwardsContainer writes the
 * ContentValues row and rebuilds the object from a cursor using the same column names.
 */
package com.philips.cl.di.ohc.kids.model.award;

import android.content.ContentValues;

public class Awards {

	private String awardDescription,
	badge,
	criteria,
	name,
	trackingId,
	type,
	uuid;
	/**
	 * unlocked has no column in getContentValues and is not read back by the container's cursor
	 * mapping, so it lives only on the in-memory object.
	 */
	private boolean consumable,
	unlocked;

	private int inventoryAwarded,value;
	
	public String getAwardDescription() {
		return awardDescription;
	}
	public String getBadge() {
		return badge;
	}
	
	/**
	 * Keys must equal the column names AwardsContainer reads back. consumable is written as 1 or
	 * 0, and the reader treats any value above 0 as true.
	 */
	public ContentValues getContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("awardDescription", awardDescription);
		cv.put("badge", badge);
		cv.put("consumable", consumable?1:0);
		cv.put("criteria", criteria);
		cv.put("inventoryAwarded", inventoryAwarded);
		cv.put("trackingId", trackingId);
		cv.put("name", name);
		cv.put("type", type);
		cv.put("uuid", uuid);
		cv.put("value", value);
		return cv;
	}
	public String getCriteria() {
		return criteria;
	}
	public int getInventoryAwarded() {
		return inventoryAwarded;
	}
	public String getName() {
		return name;
	}
	public String getTrackingId() {
		return trackingId;
	}
	public String getType() {
		return type;
	}

	public String getUuid() {
		return uuid;
	}
	
	public int getValue() {
		return value;
	}
	public boolean isConsumable() {
		return consumable;
	}
	public boolean isUnlocked() {
		return unlocked;
	}
	public void setAwardDescription(String awardDescription) {
		this.awardDescription = awardDescription;
	}
	public void setBadge(String badge) {
		this.badge = badge;
	}
	public void setConsumable(boolean consumable) {
		this.consumable = consumable;
	}
	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}
	public void setInventoryAwarded(int inventoryAwarded) {
		this.inventoryAwarded = inventoryAwarded;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTrackingId(String trackingId) {
		this.trackingId = trackingId;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * The parameter name differs from the field, but it sets the same unlocked flag that
	 * isUnlocked returns.
	 */
	public void setUnlocked(boolean isUnLocked) {
		this.unlocked = isUnLocked;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	
	public void setValue(int value) {
		this.value = value;
	}
	/**
	 * Values are concatenated as-is, without escaping. value and unlocked are not printed.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"awardDescription\": " + awardDescription + " \", ");
		sb.append("\"badge\" : \"" + badge + "\",");
		sb.append("\"consumable\": \"" + consumable + " \", ");
		sb.append("\"criteria\" : \"" + criteria + "\",");
		sb.append("\"inventoryAwarded\": \"" + inventoryAwarded + " \", ");
		sb.append("\"name\" : \"" + name + "\",");
		sb.append("\"trackingId\": \"" + trackingId + " \", ");
		sb.append("\"type\" : \"" + type + "\",");
		sb.append("\"uuid\": \"" + uuid + "\" ");
		sb.append("}");
		return sb.toString();
	}
}
