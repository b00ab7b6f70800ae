/*
 * Holds one parental award, filled by Gson from JSON or by ParentalAwardContainer from cursor
 * columns, and converts it to ContentValues for insertion.
 */
package com.philips.cl.di.ohc.kids.model.parentalAward;

import android.content.ContentValues;

public class ParentalAward {
	
	private String uuid;
	private String awardDescription;
	private String name;
	private String icon;
	private int milestoneOffset;
	
	public String getAwardDescription() {
		return awardDescription;
	}
	
	/**
	 * Keys must match the column names read back in cursorToAward; milestoneOffset is stored under
	 * milestone_offset, while the other four keys equal their field names.
	 */
	public ContentValues getContentValues(){
		
		ContentValues values = new ContentValues();
		values.put("uuid", uuid);
		values.put("awardDescription", awardDescription);
		values.put("name", name);
		values.put("icon", icon);
		values.put("milestone_offset", milestoneOffset);
		
		return values;
	}

	public String getIcon() {
		return icon;
	}

	public int getMilestoneOffset() {
		return milestoneOffset;
	}

	public String getName() {
		return name;
	}

	public String getUuid() {
		return uuid;
	}

	public void setAwardDescription(String awardDescription) {
		this.awardDescription = awardDescription;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setMilestoneOffset(int milestoneOffset) {
		this.milestoneOffset = milestoneOffset;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	
	
	

}
