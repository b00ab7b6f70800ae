/*
 * Holds the profile ID, the comma-joined set of brush types and the session count that
 * AddRewardFragment serialises to JSON with Gson as analytics data when an award reaches its
 * milestone.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

public class AddRewardPageApData {
    private String profileId;
    private String brushingTypes;
    private int sessionCount;

    public AddRewardPageApData() {

    }

    public String getBrushingTypes() {
        return brushingTypes;
    }

    public String getProfileId() {
        return profileId;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public void setBrushingTypes(String brushingTypes) {
        this.brushingTypes = brushingTypes;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }
}
