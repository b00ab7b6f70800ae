/*
 * Wraps a list of ProfileAward objects. The setter keeps the given list reference without copying
 * it, and the getter returns that same list.
 */
package com.philips.cl.di.ohc.kids.model.profileAward;

import java.util.ArrayList;

public class ProfileAwardArray {

    private ArrayList<ProfileAward> profileAwardList;

    public ArrayList<ProfileAward> getProfileAwardArray() {
        return profileAwardList;
    }

    public void setProfileAwardArray(final ArrayList<ProfileAward> profileAwardList) {
        this.profileAwardList = profileAwardList;
    }

}
