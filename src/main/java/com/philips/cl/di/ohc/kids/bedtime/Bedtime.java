/*
 * Reads the stored morning, evening and sparkly bedtime strings from shared preferences and turns
 * each into minutes, once in the constructor. The exposed int fields hold the results for Gson,
 * while the kept context lets the setters be called again later to reread the preferences.
 */
package com.philips.cl.di.ohc.kids.bedtime;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;

public class Bedtime {
    @Expose
    private int sparklyBedTime;
    @Expose
    private int weekdayEveningReminder, weekdayMorningReminder, weekendEveningReminder, weekendMorningReminder;
    private Context mContext;

    public Bedtime(Context context){
        this.mContext = context;
        // The weekend evening value is set before setSparklyBedTime, which subtracts it; calling
        // them in the other order would subtract zero.
        setWeekendEveningReminder();
        setWeekdayEveningReminder();
        setWeekendMorningReminder();
        setWeekdayMorningReminder();
        setSparklyBedTime();
    }

    /**
     * Minutes of the day from a time string in the format HH:mm AM/PM
     * @param dateData, the selected string by the user
     */
    private int getProgress(String dateData){
        // The text after the colon is split on the space, so the AM/PM part is dropped: "07:30 PM"
        // gives 7*60+30 = 450. A string with no colon throws ArrayIndexOutOfBoundsException.
        String[] hoursMinutes = dateData.split(":");
        String []minutesFormat = hoursMinutes[1].split(" ");

        int minutes = Integer.parseInt(hoursMinutes[0]) * 60 + Integer.parseInt(minutesFormat[0]);
        return minutes;
    }

    public int getSparklyBedTime(){
        return this.sparklyBedTime;
    }

    public int getWeekdayEveningReminder(){
        return this.weekdayEveningReminder;
    }

    public int getWeekdayMorningReminder(){
        return this.weekdayMorningReminder;
    }

    public int getWeekendEveningReminder(){
        return this.weekendEveningReminder;
    }

    public int getWeekendMorningReminder(){
        return this.weekendMorningReminder;
    }

    /**
     * Evening times are stored without the 12 hours offset, so 720 minutes are added
     */
    public void setSparklyBedTime(){
        // The result is the gap in minutes from the weekend evening reminder to the sparkly
        // bedtime: "08:00 PM" gives 720+480 = 1200, and with a weekend evening of "07:30 PM"
        // (1170) it stores 30. It reads the current field, so setWeekendEveningReminder must run
        // first for a fresh value.
        this.sparklyBedTime = 720 + getProgress(SharedPreferencesHelper.getInstance(this.mContext).getSparklyBedTime()) - weekendEveningReminder;
    }

    public void setWeekdayEveningReminder(){
        // Adds 720 as the evening offset, so a stored "07:30" becomes 1170 minutes.
        this.weekdayEveningReminder = 720 + getProgress(SharedPreferencesHelper.getInstance(this.mContext).getWeekdayEveningBrushTime());
    }

    public void setWeekdayMorningReminder(){
        this.weekdayMorningReminder = getProgress(SharedPreferencesHelper.getInstance(this.mContext).getWeekdayMorningBrushTime());
    }

    public void setWeekendEveningReminder(){
        this.weekendEveningReminder = 720 + getProgress(SharedPreferencesHelper.getInstance(this.mContext).getWeekendEveningBrushTime());
    }

    public void setWeekendMorningReminder(){
        this.weekendMorningReminder = getProgress(SharedPreferencesHelper.getInstance(this.mContext).getWeekendMorningBrushTime());
    }
}
