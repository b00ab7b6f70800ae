/*
 * Click handler for a dialog's confirm button. It plays the click sound, then saves the host's
 * profile through the profile container helper with a ProfileUpdateCallback that carries this
 * listener.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import android.app.Dialog;
import android.view.View;

import com.philips.cl.di.ohc.kids.utils.SoundEffects;

class DialogConfirmClickListener implements View.OnClickListener {
    final CalendarPagerAdapter calendarPagerAdapter;
    final Dialog dialog;
    final int iout;
    final String name;

    DialogConfirmClickListener(final CalendarPagerAdapter calendarpageradapter, final Dialog dialog, final String name, final int iout) {
        this.calendarPagerAdapter = calendarpageradapter;
        this.dialog = dialog;
        this.name = name;
        this.iout = iout;
    }

    @Override
    public void onClick(final View view) {
        SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
        // The dialog, name and iout stay here until DismissAndUpdateRunnable reads them to open
        // the credit dialog.
        CalendarPagerAdapter.getHost(this.calendarPagerAdapter).getTaskHandler().getProfileContainerHelper().updateProfile(CalendarPagerAdapter.getHost(this.calendarPagerAdapter).profile, new ProfileUpdateCallback(this), CalendarPagerAdapter.getActivity(this.calendarPagerAdapter).getContentResolver());
    }
}
