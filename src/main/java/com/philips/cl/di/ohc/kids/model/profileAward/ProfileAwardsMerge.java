/*
 * Holds one profile's award record together with the award's descriptive fields as a flat
 * Parcelable, so it can travel between Android components. writeToParcel writes three arrays in
 * order: ten strings, two booleans and one int. The Parcel constructor, reached through CREATOR,
 * reads them back in the same order into the same fields. Plain getters and setters cover every
 * field.
 */
package com.philips.cl.di.ohc.kids.model.profileAward;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * ProfileAwardsMerge is a merge of ProfileAward + Awards
 */
public class ProfileAwardsMerge implements Parcelable{
	private String award;
	private String dateTimeAwarded;
	private String uuid;
	private String profileUUID;
	private String awardDescription;
	private String badge;
	private String criteria;
	private String name;
	private String trackingId;
	private String type;
	private boolean notified;
	private int value;
	private boolean consumable;
	private int awardLevelValue;
	private int inventoryAwarded;
	

	public ProfileAwardsMerge() {
		
	}
	/**
	 * Reads the arrays in the order writeToParcel wrote them. The sizes 10, 2 and 1 must equal the
	 * lengths written, because Parcel's typed array reads throw when the stored length differs
	 * from the array passed in.
	 */
	public ProfileAwardsMerge(Parcel parcel) {

		String[] data = new String[10];
		 
	      parcel.readStringArray(data);
	      // String positions: 0 award, 1 dateTimeAwarded, 2 uuid, 3 profileUUID, 4
	      // awardDescription, 5 badge, 6 criteria, 7 name, 8 trackingId, 9 type, matching the
	      // write order.
	      this.award = data[0];
	      this.dateTimeAwarded = data[1];
	      this.uuid = data[2];
	      this.profileUUID = data[3];
	      this.awardDescription = data[4];
	      this.badge = data[5];
	      this.criteria = data[6];
	      this.name = data[7];
	      this.trackingId = data[8];
	      this.type = data[9];
		
		boolean[] data1 = new boolean[2];
		parcel.readBooleanArray(data1);
		// Position 0 is notified and position 1 is consumable, the same order as the boolean array
		// in writeToParcel.
		this.notified = data1[0]; 
		this.consumable = data1[1];
		
		int[] data2 = new int[1];
		parcel.readIntArray(data2);
		this.value = data2[0];
		
	}
	/**
	 * Returns 0 because no file descriptors are written to the Parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	public String getAward() {
		return award;
	}
	public String getAwardDescription() {
		return awardDescription;
	}
	public int getAwardLevelValue() {
		return awardLevelValue;
	}
	public String getBadge() {
		return badge;
	}
	public String getCriteria() {
		return criteria;
	}
	public String getDateTimeAwarded() {
		return dateTimeAwarded;
	}
	public int getInventoryAwarded() {
		return inventoryAwarded;
	}
	public String getName() {
		return name;
	}
	public String getProfileUUID() {
		return profileUUID;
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
	public boolean isNotified() {
		return notified;
	}
	public void setAward(String award) {
		this.award = award;
	}
	public void setAwardDescription(String awardDescription) {
		this.awardDescription = awardDescription;
	}
	public void setAwardLevelValue(int awardLevelValue) {
		this.awardLevelValue = awardLevelValue;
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
	public void setDateTimeAwarded(String dateTimeAwarded) {
		this.dateTimeAwarded = dateTimeAwarded;
	}
	public void setInventoryAwarded(int inventoryAwarded) {
		this.inventoryAwarded = inventoryAwarded;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNotified(boolean notified) {
		this.notified = notified;
	}
	public void setProfileUUID(String profileUUID) {
		this.profileUUID = profileUUID;
	}
	public void setTrackingId(String trackingId) {
		this.trackingId = trackingId;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public void setValue(int value) {
		this.value = value;
	}
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The order of fields here fixes the positions the Parcel constructor reads; a new field
		// needs a matching change to both the array written here and the array size read there.
		parcel.writeStringArray(new String[]{award, dateTimeAwarded, uuid, profileUUID, awardDescription,
                badge, criteria, name, trackingId, type });
		
		parcel.writeBooleanArray(new boolean[] {notified, consumable });
		
		parcel.writeIntArray(new int[] {value });
		
	}
	
	// recreates instances from a Parcel
			public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

				// Hands the whole Parcel to the reading constructor, so the Parcel must be
				// positioned at data written by writeToParcel.
				@Override
				public ProfileAwardsMerge createFromParcel(Parcel source) {
					return new ProfileAwardsMerge(source);
				}

				// Returns an array of the requested size with every slot null, as
				// Parcelable.Creator expects.
				@Override
				public ProfileAwardsMerge[] newArray(int size) {
					return new ProfileAwardsMerge[size];
				}

			};
		

	
}
