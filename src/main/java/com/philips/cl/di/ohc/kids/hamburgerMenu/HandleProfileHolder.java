/*
 * Plain holder that pairs a Handle with its Profile and a text label; it has getters for the
 * handle and profile, and a setter for the label.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import com.philips.cl.di.ohc.kids.model.handle.Handle;
import com.philips.cl.di.ohc.kids.model.profile.Profile;

public class HandleProfileHolder {

    private Handle handle;
    private Profile profile;
    private String label;

    public Handle getHandle() {
        return handle;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setHandle(Handle handle) {
        this.handle = handle;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
