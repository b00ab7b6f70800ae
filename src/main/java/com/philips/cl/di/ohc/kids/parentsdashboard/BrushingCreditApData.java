/*
 * Carries a brush type and a profile ID, with plain getters and setters for each.
 */
package com.philips.cl.di.ohc.kids.parentsdashboard;

public class BrushingCreditApData {
    private String brushType;
    private String profileId;

    public BrushingCreditApData() {
    }

    public String getBrushType() {
        return brushType;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setBrushType(String brushType) {
        this.brushType = brushType;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
