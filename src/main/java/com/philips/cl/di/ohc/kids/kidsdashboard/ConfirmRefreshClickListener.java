/*
 * Click handler for a confirm button in a dialog. It plays the click sound and asks the profile
 * container helper to save the host's profile, passing a ProfileRefreshCallback that carries this
 * listener along. Its fields are kept for DismissAndRefreshRunnable, which uses them to dismiss
 * the dialog and open the notification credit dialog.
 */
package com.philips.cl.di.ohc.kids.kidsdashboard;

import android.app.Dialog;
import android.view.View;

import com.philips.cl.di.ohc.kids.utils.SoundEffects;

class ConfirmRefreshClickListener implements View.OnClickListener {
    final CalendarPagerAdapter calendarPagerAdapter;
    final Dialog dialog;
    final View eveningView;
    final boolean isMorning;
    final boolean isEvening;
    final int iout;
    final String name;
    final View morningView;

    ConfirmRefreshClickListener(final CalendarPagerAdapter calendarpageradapter, final Dialog dialog, final String name, final int iout, final boolean isMorning, final boolean isEvening, final View morningView, final View eveningView) {
        this.calendarPagerAdapter = calendarpageradapter;
        this.dialog = dialog;
        this.name = name;
        this.iout = iout;
        this.isMorning = isMorning;
        this.isEvening = isEvening;
        this.morningView = morningView;
        this.eveningView = eveningView;
    }

    @Override
    public void onClick(final View view) {
        SoundEffects.getInstance().playSound(SoundEffects.global_btn_large_click);
        // Host and activity are reached through static accessors on CalendarPagerAdapter; the
        // callback does not read the update's result.
        CalendarPagerAdapter.getHost(this.calendarPagerAdapter).getTaskHandler().getProfileContainerHelper().updateProfile(CalendarPagerAdapter.getHost(this.calendarPagerAdapter).profile, new ProfileRefreshCallback(this), CalendarPagerAdapter.getActivity(this.calendarPagerAdapter).getContentResolver());
    }
}
