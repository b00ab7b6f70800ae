/*
 * Receives the profile-update answer. It ignores the code and data and posts
 * DismissAndUpdateRunnable to the activity's UI thread.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import com.philips.cl.di.ohc.kids.model.CallerDataCallback;

class ProfileUpdateCallback implements CallerDataCallback {
    final DialogConfirmClickListener dialogConfirmClickListener;

    ProfileUpdateCallback(final DialogConfirmClickListener dialogConfirmClickListener) {
        this.dialogConfirmClickListener = dialogConfirmClickListener;
    }

    @Override
    public void onContainerResponse(int load, Object o) {
        CalendarPagerAdapter.getActivity(this.dialogConfirmClickListener.calendarPagerAdapter).runOnUiThread(new DismissAndUpdateRunnable(this));
    }
}
