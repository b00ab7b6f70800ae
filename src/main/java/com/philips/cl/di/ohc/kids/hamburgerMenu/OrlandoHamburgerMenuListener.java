/*
 * Adapts the main activity to the hamburger menu callbacks, forwarding each request to methods on
 * the activity it was built with.
 */
package com.philips.cl.di.ohc.kids.hamburgerMenu;

import androidx.fragment.app.FragmentActivity;

import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.parentsdashboard.ParentsDashboardFragment;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;

public class OrlandoHamburgerMenuListener implements IHamburgerMenuListener {

    private OrlandoMainActivity activity;

    public OrlandoHamburgerMenuListener(OrlandoMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public void showParentDashboard() {
        OHCLogger.d("HamburgerMenuListener", "ParentDashboard called from :: HamburgerMenuListener");
        // Adds a new dashboard fragment under the tag parent_dashboard_fragment on every call.
        activity.addFragment(new ParentsDashboardFragment(), "parent_dashboard_fragment");

    }


    @Override
    public void showProfiles() {
        // Profiles are shown by reloading the activity's main fragment.
        activity.loadMainFragment();
    }

}
