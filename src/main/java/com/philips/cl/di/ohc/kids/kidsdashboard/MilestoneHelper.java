/*
 * Serializable holder that pairs a profile ID with two milestone counts, written and read through
 * plain setters and getters with no validation.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import java.io.Serializable;

public class MilestoneHelper implements Serializable {

    /**
     * Stays null until setProfileID is called, and both int counts start at zero.
     */
    private String mProfileID;
    private int mAllMilestone;
    private int mS4kMilestone;

    public int getAllMilestone() {
        return mAllMilestone;
    }

    public String getProfileID() {
        return mProfileID;
    }

    public int getS4kMilestone() {

        return mS4kMilestone;
    }

    public void setAllMilestone(int allMilestone) {
        this.mAllMilestone = allMilestone;
    }

    public void setProfileID(String profileID) {
        this.mProfileID = profileID;
    }

    public void setS4kMilestone(int S4kMilestone) {
        this.mS4kMilestone = S4kMilestone;
    }
}
