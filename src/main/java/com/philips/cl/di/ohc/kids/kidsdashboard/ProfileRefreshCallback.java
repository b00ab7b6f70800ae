/*
 * Receives the profile-refresh answer. It ignores the code and data and posts
 * DismissAndRefreshRunnable to the adapter's activity UI thread.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import com.philips.cl.di.ohc.kids.model.CallerDataCallback;

class ProfileRefreshCallback implements CallerDataCallback {
    final ConfirmRefreshClickListener confirmRefreshClickListener;

    ProfileRefreshCallback(final ConfirmRefreshClickListener confirmRefreshClickListener) {
        this.confirmRefreshClickListener = confirmRefreshClickListener;
    }

    @Override
    public void onContainerResponse(int load, Object o) {
        CalendarPagerAdapter.getActivity(this.confirmRefreshClickListener.calendarPagerAdapter).runOnUiThread(new DismissAndRefreshRunnable(this));
    }
}
