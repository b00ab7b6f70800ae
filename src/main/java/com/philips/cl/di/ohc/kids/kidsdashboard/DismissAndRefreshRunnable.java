/*
 * Runs on the UI thread once the profile refresh answers. It closes the confirm dialog, then opens
 * the notification credit dialog with the name, iout, morning and evening flags and views that
 * ConfirmRefreshClickListener captured.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

class DismissAndRefreshRunnable implements Runnable {
    final ProfileRefreshCallback profileRefreshCallback;

    DismissAndRefreshRunnable(final ProfileRefreshCallback profileRefreshCallback) {
        this.profileRefreshCallback = profileRefreshCallback;
    }

    @Override
    public void run() {
        this.profileRefreshCallback.confirmRefreshClickListener.dialog.dismiss();
        final ConfirmRefreshClickListener confirmRefreshClickListener = this.profileRefreshCallback.confirmRefreshClickListener;
        CalendarPagerAdapter.openNotificationCreditDialog(confirmRefreshClickListener.calendarPagerAdapter, confirmRefreshClickListener.name, confirmRefreshClickListener.iout, confirmRefreshClickListener.isMorning, confirmRefreshClickListener.isEvening, confirmRefreshClickListener.morningView, confirmRefreshClickListener.eveningView);
    }
}
