/*
 * Parses ISO date-time strings into Joda types. With isUtcTime false, fromStringForceLocal first
 * moves the parsed instant into the device's default zone, then takes its wall-clock fields.
 */
package com.belvofen.androidplugins.profileEvaluation;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public class DateTimeConverter {

    public DateTimeConverter(){}
    public static DateTime FromString(String str)
    {
        DateTime dt = DateTime.parse(str);
        return dt;
    }

    public static LocalDateTime fromStringForceLocal(String str, boolean isUtcTime)
    {
        DateTimeZone tz = DateTimeZone.getDefault();
        LocalDateTime dt = isUtcTime ? DateTime.parse(str).toLocalDateTime() : DateTime.parse(str).withZone(tz).toLocalDateTime();
        return dt;
    }
}
