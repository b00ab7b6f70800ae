/*
 * Holds one parent's email, numeric ID, name and PIN, and turns them into a ContentValues row
 * whose keys match the column names that ParentProfileContainer reads back when it rebuilds a
 * ParentProfile.
 */
package com.philips.cl.di.ohc.kids.model.parentprofile;

import android.content.ContentValues;

public class ParentProfile {
	private String mParentEmail;
    private int mParentID;
    private String mParentName;
    /**
     * Kept as an int, so leading zeros are not kept: a PIN entered as 0042 is held and stored as
     * 42.
     */
    private int mParentPIN; // PIN code set by parent

    /**
     * Builds a new ContentValues on each call, with the same four keys every time; a null email or
     * name is put as a null column value.
     */
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("parentEmail", getParentEmail());
        cv.put("parentID", getParentID());
        cv.put("parentName", getParentName());
        cv.put("parentPIN", getParentPIN());
        return cv;
    }

    public String getParentEmail() {
        return mParentEmail;
    }
    public int getParentID() {
        return mParentID;
    }
    public String getParentName() {
        return mParentName;
    }
    public int getParentPIN() {
        return mParentPIN;
    }

    public void setParentEmail(String parentEmail) {
        this.mParentEmail = parentEmail;
    }
    public void setParentID(int parentID) {
        this.mParentID = parentID;
    }
    public void setParentName(String parentName) {
        this.mParentName = parentName;
    }
    public void setParentPIN(int parentPIN) {
        this.mParentPIN = parentPIN;
    }
}
