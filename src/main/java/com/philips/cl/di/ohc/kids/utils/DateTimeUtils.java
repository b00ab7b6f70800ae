/*
 * Converts between timestamp strings, Date values and Joda local date-times, and checks whether a
 * stored consent time is more than a day old. Each method builds its own SimpleDateFormat or
 * java.time formatter, so no formatter is shared between calls. Most conversions catch parse
 * failures and fall back to an empty string, zero or the input itself. convertToDate writes a
 * consent timestamp through SharedPreferencesHelper, and isCoppaPendingConsent reads it back and
 * hands it to check24HoursPassed.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class DateTimeUtils {
    final private static String TAG = DateTimeUtils.class.getSimpleName();

    /**
     * Check is more than 24 hours since last event occurred
     *
     * @param timestamp The time the event occurred
     * @return true if more than 24 hours has passed
     */
    public static boolean check24HoursPassed(Date timestamp) {
        // 86,400,000 ms. The comparison is strict, so an event exactly 24 hours old still returns
        // false.
        long oneDayMillis = 24 * 60 * 60 * 1000;
        long currentTimeMillis = System.currentTimeMillis();
        return (currentTimeMillis - oneDayMillis) > timestamp.getTime();
    }

    /**
     * Parses a 12-hour time with an AM/PM marker in US locale and reformats it as 24-hour, so
     * "02:30 PM" becomes "14:30". Input that fails to parse yields an empty string.
     */
    public static String convertTo24Hrformat(String time) {
        SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm", Locale.US);
        SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a", Locale.US);
        String outputTime = "";
        try {
            Date date = parseFormat.parse(time);
            outputTime = displayFormat.format(date);
        } catch (final ParseException e) {
        }
        OHCLogger.i(TAG, "Input Time :: " + time + " :: Converted Time 24 Hrs :: " + outputTime);
        return outputTime;
    }

    public static void convertToDate(String ctnNotificationExpiryDate, Context context) {
        // "/+/" is a regex matching two or more consecutive slashes, so only the text before the
        // first such run is parsed. Input without such a run is parsed whole. Parsing uses the
        // default locale and time zone, and on a parse failure nothing is stored.
        String expireDate[] = ctnNotificationExpiryDate.split("/+/");

        SimpleDateFormat inputformatSdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            Date date = inputformatSdf.parse(expireDate[0]);
            SharedPreferencesHelper.getInstance(context).storeConsentGivenTimestamp(date);

        } catch (final ParseException ex) {
        }

    }

    /**
     * With coppaCompliance the local fields stay as written in the input's own offset. Otherwise
     * the instant is first moved to the device zone, so "10:00Z" stays 10:00 in the first case and
     * becomes 12:00 on a UTC+2 device in the second.
     */
    public static LocalDateTime fromStringForceLocal(String input, boolean coppaCompliance) {
        DateTimeZone zone = DateTimeZone.getDefault();
        LocalDateTime localDateTime;

        if (coppaCompliance) {
            localDateTime = DateTime.parse(input).toLocalDateTime();
        } else {
            localDateTime = DateTime.parse(input).withZone((zone)).toLocalDateTime();
        }
        return localDateTime;
    }

    public static String getCurrentDateTime() {
        // The Z is a quoted literal, so the output is a true UTC stamp only because the formatter
        // is set to UTC below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        sdf.setTimeZone(timeZone);
        String dateTime = sdf.format(new Date());

        return dateTime;
    }

    public static int getDateDifference(String date) {
        Date dateHistory = null;
        Date dateCurrent;
        long difference = 0;
        int diffInDays = 0;
        try {
            // Instant.parse needs ISO-8601 UTC form. Any failure, including null input, makes the
            // method return 0.
            dateHistory = Date.from(Instant.parse(date));
            dateCurrent = new Date();
            // The absolute value makes past and future dates both give a positive count. The
            // conversion truncates, so 47 hours counts as 1 day.
            difference = Math.abs(dateCurrent.getTime() - dateHistory.getTime());
            diffInDays = (int) TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return diffInDays;
    }

    public static String convertToDateTime(String input) {
        try {
            // The trailing Z is matched as a literal, so the time fields are read as local time in
            // the system default zone, not as UTC. The output adds milliseconds and a numeric
            // offset: "...T10:00:00Z" on a UTC+2 device becomes "...T10:00:00.000+0200". Any
            // failure returns the input unchanged.
            DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
            DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            ZonedDateTime zonedDateTime = ZonedDateTime.parse(input, inputFormatter.withZone(
                    ZoneId.systemDefault()));
            return zonedDateTime.format(outputFormatter);
        } catch (Exception e) {
            OHCLogger.e(TAG, "Error converting date: ");
            return input;
        }
    }

    /**
     * Reads a UTC "yyyy-MM-dd'T'HH:mm:ss'Z'" string and returns its epoch milliseconds.
     */
    public static long getDateTimeinSec(String sTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = sdf.parse(sTime);
        } catch (ParseException e) {
        }

        long ms = date.getTime(); //Get the millis sec
        return ms;
    }

    /**
     * True when the stored consent timestamp lies more than 24 hours before now.
     */
    public static boolean isCoppaPendingConsent(Context context) {
        //Check if 24 hours has passed before starting
        long consentGivenTimeStamp = SharedPreferencesHelper.getInstance(context).
                getConsentGivenTimestamp();
        return DateTimeUtils.check24HoursPassed(new Date(consentGivenTimeStamp));
    }
}
