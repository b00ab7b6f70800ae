/*
 * Connects the hamburger menu to the gaming screen. Both actions start OrlandoMainActivity from
 * the held GamingActivity: showParentDashboard adds showParentsDashboard=true, and showProfiles
 * sends no extra.
 */
package com.philips.sonicare4kids.hamburgermenu;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.hamburgerMenu.IHamburgerMenuListener;
import com.philips.sonicare4kids.activities.GamingActivity;

public class HamburgerMenuListener implements IHamburgerMenuListener {

    /**
     * Supplies both the context for the intents and the activity the menu reports.
     */
    private GamingActivity mActivity;

    public HamburgerMenuListener(GamingActivity activity) {
        mActivity = activity;
    }

    @Override
    public FragmentActivity getActivity() {
        return mActivity;
    }

    @Override
    public void showParentDashboard() {
        Intent intent = new Intent(mActivity, OrlandoMainActivity.class);
        intent.putExtra("showParentsDashboard", true);
        mActivity.startActivity(intent);
    }

    @Override
    public void showProfiles() {
        Intent intent = new Intent(mActivity, OrlandoMainActivity.class);
        mActivity.startActivity(intent);
    }
}
