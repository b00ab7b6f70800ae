/*
 * Runs on the UI thread once the profile update answers. It closes the confirm dialog, then opens
 * the credit dialog with the captured name and iout.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

class DismissAndUpdateRunnable implements Runnable {

    final ProfileUpdateCallback profileUpdateCallback;

    DismissAndUpdateRunnable(final ProfileUpdateCallback profileUpdateCallback) {
        this.profileUpdateCallback = profileUpdateCallback;
    }

    @Override
    public void run() {
        profileUpdateCallback.dialogConfirmClickListener.dialog.dismiss();
        final DialogConfirmClickListener dialogConfirmClickListener = this.profileUpdateCallback.dialogConfirmClickListener;
        CalendarPagerAdapter.openCreditDialog(dialogConfirmClickListener.calendarPagerAdapter, dialogConfirmClickListener.name, dialogConfirmClickListener.iout);
    }
}
