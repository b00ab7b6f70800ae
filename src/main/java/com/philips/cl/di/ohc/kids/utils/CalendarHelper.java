/*
 * Static date and time helpers for brushing sessions and profile dates. They parse and compare
 * yyyy-MM-dd and DATE_FORMAT_FULL strings, test which side of noon a time falls on, shift instants
 * between UTC and the device zone, and turn hours into 12- or 24-hour text. java.util formatters
 * and Joda LocalDate both work in the device's default zone unless UTC is set explicitly. Calendar
 * grids live in shared static state: generateAllDatesForMonth resets outer and fills it through
 * generateDatesForWeek and generateDatesForTwoWeeks, while generateDatesForDayView resets dates
 * and fills it through generateDaysForTwoWeeks. language must be set before any grid builder or
 * getFormattedString runs.
 */
package com.philips.cl.di.ohc.kids.utils;

import android.content.Context;

import com.philips.cl.di.ohc.kids.Localization.CustomResource;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.ohc.kids.commonbrushing.BrushingSession2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

import org.joda.time.DateTimeConstants;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.Weeks;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CalendarHelper {

	/**
	 * Carries milliseconds and a numeric zone offset (SSSZ), unlike DATE_FORMAT_FULL.
	 */
	public static final String DATE_FORMAT_DATA_CORE_MOMENT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
	/**
	 * The trailing 'Z' is a quoted literal, so a formatter built from it ignores any zone in the
	 * text and reads or writes the clock in whatever zone the formatter is set to; methods below
	 * set UTC explicitly when they mean UTC.
	 */
	public static final String DATE_FORMAT_FULL = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	/**
	 * Describes the cell strings the grid builders produce: localized month name, dash, day, an
	 * ampersand, then the date as yyyy-MM-dd from LocalDate.toString().
	 */
	public static final String DATE_FORMAT_CALENDAR = "MMMM-dd'&'yyyy-MM-dd";

	private static final String TAG = "CalendarHelper";
	/**
	 * Either "DEFAULT", which the builders rewrite in place to "en_GB", or a language and country
	 * joined by an underscore; both halves become the Locale, so it must contain an underscore.
	 */
	public static String language;
	/**
	 * Week rows of calendar cells; replaced by generateAllDatesForMonth and appended to by
	 * generateDatesForWeek, so it must exist before generateDatesForWeek or
	 * generateDatesForTwoWeeks is called on its own.
	 */
	public static ArrayList<ArrayList<String>> outer;
	/**
	 * Flat day list for the day view; replaced by generateDatesForDayView and appended to by
	 * generateDaysForTwoWeeks.
	 */
	public static ArrayList<String> dates;

	/**
	 * Converts both Dates to Calendars in the default time zone and delegates to the Calendar
	 * overload, so two instants match by local wall-clock day; null throws
	 * IllegalArgumentException.
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		if (date1 == null || date2 == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		return isSameDay(cal1, cal2);
	}

	/**
	 * Turns 12-hour text such as "07:30 PM" into "19:30" by parsing with "hh:mm a" and formatting
	 * with "HH:mm"; both use the default locale, so markers from another locale fail to parse and
	 * drop to the manual path below.
	 */
	public static String Convert12to24(String time24hr) {
		String time24 = null;
		SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm");
		SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm a");
		Date date = null;
		try {
			date = parseFormat.parse(time24hr);
			time24 = displayFormat.format(date);
		} catch (ParseException e) {
			// Fall back to converting the "hh:mm AM/PM" text by hand
			String[] arr = time24hr.split(" ");
			// The fallback expects "h:mm AM" or "h:mm PM": arr[0] is the clock part and rt holds
			// hour and minute.
			String[] rt = arr[0].split(":");

			if (time24hr.contains("AM")) {

				// An AM hour keeps its value, padded to two digits: "7:05 AM" gives "07:05".
				String a = rt[0];
				int b = a.length();
				if (b == 1) {
					a = "0" + a;
				}
				time24 = a + ":" + rt[1];
			} else {
				// Text without "AM" is treated as PM and gets 12 added: "7:05 PM" gives "19:05".
				int a = Integer.parseInt(rt[0]);
				a = a + 12;
				time24 = a + ":" + rt[1];
			}
		}
		return time24;
	}

	/**
	 * Same-day test by era, year and day of year, each read in that Calendar's own time zone; null
	 * throws IllegalArgumentException.
	 */
	public static boolean isSameDay(Calendar cal1, Calendar cal2) {

		if (cal1 == null || cal2 == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)
				&& cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
				.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
	}

	/**
	 * Returns a new Date moved by amount units of the field in the default zone; the passed Date
	 * is left unchanged, negative amounts move back, and overflow rolls into larger fields, so a
	 * month's last day plus one DAY_OF_MONTH is the next month's first.
	 */
	public static Date add(Date date, int calendarField, int amount) {
		if (date == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(calendarField, amount);
		return c.getTime();
	}

	public static String getCurrentMonth() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("MMM");
		return sdf.format(c.getTime());
	}

	/**
	 * Today's local date plus noOfDays as yyyy-MM-dd; a negative count gives a past date and zero
	 * gives today.
	 */
	public static String addDateFromTodayDate(int noOfDays) {
		LocalDate today = new LocalDate();
		return DateTimeFormat.forPattern("yyyy-MM-dd").print(
				today.plusDays(noOfDays));
	}

	/**
	 * Parses a DATE_FORMAT_FULL string, adds the hours, minutes and seconds (any may be negative)
	 * and formats back with the same formatter, so the literal Z round-trips; T23:30:00Z plus one
	 * hour yields the next day at T00:30:00Z. Returns null when the text does not parse.
	 */
	public static String addTime(String time, int NoOfHours, int NoOfMinutes,
			int NoOfSeconds) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_FULL,
				Locale.US);
		Date dateToRet = null;
		String parse = null;
		try {

			dateToRet = dateFormat.parse(time);
			Calendar cal = Calendar.getInstance();
			cal.setTime(dateToRet);
			cal.add(Calendar.HOUR, NoOfHours);
			cal.add(Calendar.MINUTE, NoOfMinutes);
			cal.add(Calendar.SECOND, NoOfSeconds);
			Date dateToRet2 = cal.getTime();
			parse = dateFormat.format(dateToRet2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return parse;
	}

	/*
	 * calculate the days remaining and returns the date that many days from
	 * today
	 */
	public static String calculateRemainingDaysGetDate(int target,
			int completed, TreeMap treeMap) {
		// Starts from target minus completed, adjusts it by the half of the day, and returns the
		// date that many days from today as yyyy-MM-dd. treeMap is keyed by local yyyy-MM-dd
		// strings with lists of sessions as values. Before noon the count drops by one; after noon
		// today's sessions decide: a complete morning session alone drops it by one, complete
		// morning and afternoon sessions raise it by one, any other mix leaves it. Example: target
		// 10, completed 4, before noon gives the date 5 days ahead.
		int actDay = target - completed;
		boolean isBrushingDone = false, isBrushingDone2 = false;
		ArrayList list;

		String gtDate = null;
		if (treeMap == null) {
			return gtDate;
		}
		if (!isMorning()) {
			Date today = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			list = (ArrayList) treeMap.get(dateFormat
					.format(today));
			if (list != null) {
				// A session is complete when its brushing duration reaches its routine duration;
				// isAfterNoon on its local time string picks the flag, and exactly 12:00:00 counts
				// as morning.
				for (Object session : list) {
					BrushingSession2 brushingSession = (BrushingSession) session;

					if (!isAfterNoon(brushingSession.getDateTimeLocal())) {

						if (brushingSession.getDurationBrushing() >= brushingSession
								.getDurationRoutine()) {
							isBrushingDone = true;
						}
					}
					if (isAfterNoon(brushingSession.getDateTimeLocal())) {

						if (brushingSession.getDurationBrushing() >= brushingSession
								.getDurationRoutine()) {
							isBrushingDone2 = true;
						}
					}
				}
			}
			if (isBrushingDone == true && isBrushingDone2 == false) {
				actDay = actDay - 1;
			} else if (isBrushingDone == true && isBrushingDone2 == true) {
				actDay = actDay + 1;
			}
		} else {
			actDay = actDay - 1;
		}

		gtDate = addDateFromTodayDate(actDay);

		return gtDate;
	}

	/*
	 * This Method used to find week difference between the week of the
	 * profile created date and the present week. A Sunday counts as part of
	 * the following week.
	 */
	public static int weeksBetween(final String profile_created_date) {

		// Joda keeps only the date part of the DATE_FORMAT_FULL-shaped text; text in another shape
		// throws IllegalArgumentException.
		LocalDate profCreated = LocalDate.parse(profile_created_date,
				DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
		LocalDate changedProfCreated = null, changedCurrentDate = null;
		// dayOfWeek().withMinimumValue() is the ISO Monday of the date's week.
		LocalDate standardCreatedDate = profCreated.dayOfWeek()
				.withMinimumValue();
		LocalDate currentDate = new LocalDate();
		if (currentDate.getDayOfWeek() == DateTimeConstants.SUNDAY) {
			LocalDate newDate = currentDate.plusDays(1);
			changedCurrentDate = newDate.dayOfWeek().withMinimumValue();
		} else {
			changedCurrentDate = currentDate.dayOfWeek().withMinimumValue();
		}
		if (profCreated.getDayOfWeek() == DateTimeConstants.SUNDAY) {
			LocalDate newProfDate = profCreated.plusDays(1);
			changedProfCreated = newProfDate.dayOfWeek().withMinimumValue();
		} else {
			changedProfCreated = standardCreatedDate;
		}

		// Whole weeks between the two Mondays. Example: a profile created on a Sunday and a
		// current date on the next Saturday map to the same Monday, giving 0; a Wednesday creation
		// checked two Wednesdays later gives 2.
		int NoOfWeeks = Weeks.weeksBetween(changedProfCreated,
				changedCurrentDate).getWeeks();

		return NoOfWeeks;
	}

	/*
	 * This method returns daysremaining between current date and given date
	 */
	public static int daysBetween(String expiryDate) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		// The text is read as a UTC instant, then new LocalDate takes its date in the device zone,
		// so near midnight the local day can differ from the written one.
		format.setTimeZone(TimeZone.getTimeZone("UTC"));

		Date expdate = null;
		try {
			expdate = format.parse(expiryDate);
		} catch (ParseException e) {

		}
		LocalDate startDate = new LocalDate(expdate);
		LocalDate endDate = new LocalDate();
		// The span runs from the given date to today: a date three days ago gives 3, one three
		// days ahead gives -3.
		Days daysRemaining = Days.daysBetween(startDate, endDate);

		return daysRemaining.getDays();
	}

	/**
	 * Builds the week grid: one Sunday-to-Saturday row per week from the week of createdDate
	 * through the current week, two rows for the following weeks, then a single-cell "BLANK_SLOT"
	 * row.
	 */
	public static ArrayList<ArrayList<String>> generateAllDatesForMonth(
			String createdDate) {

		outer = new ArrayList<ArrayList<String>>();

		DateTimeFormatter formatter = DateTimeFormat
				.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
		LocalDate currentDate = null, createdDateLocal = null;
		createdDateLocal = LocalDate.parse(createdDate, formatter);
		currentDate = new LocalDate();

		// Moving a Sunday to Monday puts its Monday on the next day, so the current row is the one
		// that starts on today.
		if (currentDate.getDayOfWeek() == DateTimeConstants.SUNDAY) {
			// Adding 1 to avoid Sundays
			currentDate = currentDate.plusDays(1);
		}

		// if its sunday, It will take Monday
		if (createdDateLocal.getDayOfWeek() == DateTimeConstants.SUNDAY) {

			// Adding 1 to avoid Sundays
			createdDateLocal = createdDateLocal.plusDays(1)
					.dayOfWeek().withMinimumValue();
		}

		LocalDate currentDateMonday = currentDate.dayOfWeek().withMinimumValue();
		LocalDate createdDateMonday = createdDateLocal.dayOfWeek().withMinimumValue();
		LocalDate createdDateSatarday = createdDateLocal.dayOfWeek().withMaximumValue();
		// One day before the Monday is the Sunday opening the created date's row; withMaximumValue
		// is the ISO Sunday, so one day less is the closing Saturday.
		LocalDate sundayMinus1 = createdDateMonday.minusDays(1);
		LocalDate satardayMinus1 = createdDateSatarday.minusDays(1);

		// Created in the current week gives a one-day span and 0 weeks, so the loop writes one
		// row; created two weeks earlier gives 15 days, 2 weeks and three rows, as the loop runs
		// numberOfWeeks plus one times.
		int numberOfWeeks = Weeks.weeksBetween(sundayMinus1, currentDateMonday).getWeeks();

		for (int i = 0; i <= numberOfWeeks; i++) {
			generateDatesForWeek(sundayMinus1, satardayMinus1);
			sundayMinus1 = sundayMinus1.plusWeeks(1);
			satardayMinus1 = satardayMinus1.plusWeeks(1);
		}

		// With the two-week example above the grid ends with six rows: three past, two future, one
		// blank.
		generateDatesForTwoWeeks();
		
		//adding a blank last row
		ArrayList<String> currentRow = new ArrayList<String>();
		currentRow.add("BLANK_SLOT");
		outer.add(currentRow);

		return outer;
	}

	/**
	 * Builds the day list: one cell per day from createdDate (read as UTC, then taken as a local
	 * date) through today, then 13 days from tomorrow, then "BLANK_SLOT". Example: created two
	 * days ago gives 3 + 13 + 1 = 17 entries.
	 */
	public static ArrayList<String> generateDatesForDayView(String createdDate) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));

		Date expdate = null;
		try {
			expdate = format.parse(createdDate);
		} catch (ParseException e) {

		}

		LocalDate createdDateLocal = new LocalDate(expdate);
		LocalDate currentDate = new LocalDate();

		int noOfDays = Days.daysBetween(createdDateLocal, currentDate).getDays();

		DateTimeFormatter formatter = DateTimeFormat.forPattern("MMMMM-dd");
		dates = new ArrayList<String>();

		Locale locale = null;
		// Rewrites the shared field itself, so every later caller sees "en_GB" instead of
		// "DEFAULT".
		if (language.equalsIgnoreCase("DEFAULT")) {
			language = "en_GB";
		}

		String[] local = language.split("_");
		for (int i = 1; i <= noOfDays + 1; i++) { // +1 - so that today is included

			locale = new Locale(local[0], local[1]);
			dates.add(formatter.withLocale(locale).print(createdDateLocal) + "&" + createdDateLocal);
			createdDateLocal = createdDateLocal.plusDays(1);

		}
		generateDaysForTwoWeeks(createdDateLocal);
		
		dates.add("BLANK_SLOT");

		return dates;
	}

	/**
	 * Appends 13 consecutive days from currentDate to the static dates list in the day-view cell
	 * shape; dates must already exist.
	 */
	public static void generateDaysForTwoWeeks(LocalDate currentDate) {

		Locale locale = null;
		if (language.equalsIgnoreCase("DEFAULT")) {
			language = "en_GB";
		}
		
		String[] local = language.split("_");
		DateTimeFormatter formatter = DateTimeFormat.forPattern("MMMMM-dd");
		
		for (int j = 1; j <= 13; j++) {
			locale = new Locale(local[0], local[1]);
			dates.add(formatter.withLocale(locale).print(currentDate) + "&"	+ currentDate);
			currentDate = currentDate.plusDays(1);
		}
	}
	
	/**
	 * Appends the two rows after the current week to outer. The current Monday is found with a
	 * Sunday moved to the next week, and each row starts one day before the Monday one or two
	 * weeks later: with Monday M, rows begin on M+6 and M+13, both Sundays.
	 */
	public static void generateDatesForTwoWeeks() {
		LocalDate changedCurrentDate = null;
		LocalDate currentDate = new LocalDate();

		if (currentDate.getDayOfWeek() == DateTimeConstants.SUNDAY) {
			LocalDate newProfDate = currentDate.plusDays(1);
			changedCurrentDate = newProfDate.dayOfWeek().withMinimumValue();
		} else {
			changedCurrentDate = currentDate.dayOfWeek().withMinimumValue();
		}
		
		LocalDate currentCreatedDateMonday = changedCurrentDate.dayOfWeek()
				.withMinimumValue();
		LocalDate currentCreatedDateSatarday = changedCurrentDate.dayOfWeek()
				.withMaximumValue();
		LocalDate nextWeekSundayPlus1 = currentCreatedDateMonday
				.plusWeeks(1);
		LocalDate nextWeekSatardayPlus1 = currentCreatedDateSatarday
				.plusWeeks(1);
		generateDatesForWeek(nextWeekSundayPlus1.minusDays(1),	nextWeekSatardayPlus1.minusDays(1));

		LocalDate nextToNextWeekSundayPlus1 = currentCreatedDateMonday
				.plusWeeks(2);
		LocalDate nextToNextWeekSatardayPlus1 = currentCreatedDateSatarday
				.plusWeeks(2);
		generateDatesForWeek(nextToNextWeekSundayPlus1.minusDays(1), nextToNextWeekSatardayPlus1.minusDays(1));
	}

	/**
	 * Appends one row of seven consecutive cells starting at createdDateLocal to outer; the grid
	 * callers pass a Sunday, so the row runs through Saturday.
	 */
	public static void generateDatesForWeek(LocalDate createdDateLocal, LocalDate createdDateLocal2) {

		ArrayList<String> currentRow = new ArrayList<String>();
		LocalDate currentDate = createdDateLocal;
		Locale locale = null;
		if (language.equalsIgnoreCase("DEFAULT")) {
			language = "en_GB";
		}

		String[] local = language.split("_");
		DateTimeFormatter formatter = DateTimeFormat.forPattern("MMMM-dd");
		
		for (int j = 1; j <= 7; j++) {
			locale = new Locale(local[0], local[1]);
			currentRow.add(formatter.withLocale(locale).print(currentDate) + "&" + currentDate);
			currentDate = currentDate.plusDays(1);
		}
		outer.add(currentRow);
	}

	public static String getCurrentHour() {
		Date d = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("HH");
		String hour = sdf.format(d);
		return hour;
	}

	/**
	 * This and the next three tests compare a yyyy-MM-dd string to the device's local date; text
	 * in another shape makes Joda throw IllegalArgumentException.
	 */
	public static boolean isPastDate(String sessionDate) {
		LocalDate currentDate = new LocalDate();
		LocalDate date = LocalDate.parse(sessionDate,
				DateTimeFormat.forPattern("yyyy-MM-dd"));
		return date.isBefore(currentDate);
	}
	
	public static boolean isFutureDate(String sessionDate) {
		LocalDate currentDate = new LocalDate();
		LocalDate date = LocalDate.parse(sessionDate,
				DateTimeFormat.forPattern("yyyy-MM-dd"));
		return date.isAfter(currentDate);
	}

	public static boolean isStandardDateToday(String sessionDate) {
		LocalDate currentDate = new LocalDate();
		LocalDate date = LocalDate.parse(sessionDate,
				DateTimeFormat.forPattern("yyyy-MM-dd"));
		return date.isEqual(currentDate);
	}

	/**
	 * Parses the date as local midnight and compares it with now, so today and every earlier day
	 * return true; unparseable text returns false.
	 */
	public static boolean isBeforeCurrentDate(String sessionDate) {
		boolean isbeforeCurrentDate = false;
		String format = "yyyy-MM-dd";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date data = null;
		try {
			data = sdf.parse(sessionDate);
			Date date = new Date();
			long nowLong = date.getTime();
			if (data.getTime() <= nowLong) {
				isbeforeCurrentDate = true;
			}
		} catch (ParseException e) {

		}
		return isbeforeCurrentDate;
	}

	/**
	 * Hours 0 through 11 of the local clock count as morning.
	 */
	public static boolean isMorning() {
		Calendar calendar = Calendar.getInstance();
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		return (hourOfDay >= 0 && hourOfDay < 12);
	}

	public static boolean isAfterToday(String date) {
		LocalDate currentDate = new LocalDate();
		LocalDate date2 = LocalDate.parse(date, DateTimeFormat.forPattern("yyyy-MM-dd"));
		return date2.isAfter(currentDate);
	}

	/**
	 * Formats a yyyy-MM-dd date as full month name and two-digit day in the language locale.
	 */
	public static String getFormattedString(String startDate) {

		if (language.equalsIgnoreCase("DEFAULT")) {
			language = "en_GB";
		}
		String[] local = language.split("_");
	    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
	    Date date = null;
		try {
			date = sdf1.parse(startDate);
		} catch (ParseException e) {
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd", new Locale(local[0], local[1]));
		String modifiedDate = sdf.format(date);
	    
		// For Japanese the parts are joined without the space and the day gets the 日 suffix with a
		// leading zero dropped: "05" becomes "5日", "12" becomes "12日".
		if(language.equalsIgnoreCase("ja_JP")){		
			String[] date2 = modifiedDate.split(" ");
			if(date2[1].startsWith("0")){
				date2[1] = date2[1].replace("0", "");
				date2[1] += "日";
			}
			else{
				date2[1] = date2[1] + "日";
			}
			modifiedDate = date2[0]+date2[1];		
		}
	    
		return modifiedDate;
	}
	
	/**
	 * Noon is built from the text before "T", and both strings parse with the same default-zone
	 * pattern, so the test is on the written clock; it is strict, so exactly T12:00:00Z returns
	 * false.
	 */
	public static boolean isAfterNoon(String currentDate) {
		SimpleDateFormat dateFormater = new SimpleDateFormat(DATE_FORMAT_FULL);

		String date[] = currentDate.split("T");
		String noonDate = date[0] + "T12:00:00" + "Z";
		
		Date date1 = null, date2 = null;
		
		try {
			date1 = dateFormater.parse(currentDate);
			date2 = new SimpleDateFormat(DATE_FORMAT_FULL).parse(noonDate);
		} catch (ParseException e) {

		}
		
		// Check if the given time is after 12:00 PM of the same day
		return date1.getTime() > date2.getTime() ? true : false;
	}
	
	public static boolean isBeforeAfternoon(Date stateromDateTime) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(stateromDateTime);
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		return (hourOfDay < 12);
	}
	
	/**
	 * True when isAfterNoon agrees for both: T08:00:00Z and T12:00:00Z pair up, since noon itself
	 * is not after noon.
	 */
	public static boolean isBothTimeInSameSession(String date1, String date2) {
		boolean morningTime1 = isAfterNoon(date1);
		boolean morningTime2 = isAfterNoon(date2);

		return ((morningTime1 && morningTime2) || (!morningTime1 && !morningTime2));
	}

	/**
	 * Now passed through getLocalToUtc, so the value is epoch millis minus the zone offset; in a
	 * UTC+1 zone it is one hour less.
	 */
	public static long getCurrentTimeInUtc() {
		long utcTime = getLocalToUtc(new Date()).getTime();
		return utcTime;
	}

	/**
	 * Adds the zone's offset at that instant, daylight saving included: in a UTC+2 zone the result
	 * is two hours later.
	 */
	public static Date getUtcToLocal(Date stateromDateTime) {
		TimeZone tz = Calendar.getInstance().getTimeZone();
		long offset = tz.getOffset(stateromDateTime.getTime());
		Date localTime = new Date(stateromDateTime.getTime() + offset);
		return localTime;
	}

	/**
	 * Reads the text as UTC and writes it back in the device zone with the same pattern, so the
	 * literal Z stays but the clock is local: in UTC+1, T09:00:00Z becomes T10:00:00Z.
	 */
	public static String getLocalTime(String UTCDateTimeStr) {
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_FULL);
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		Date expdate = null;
		try {
			expdate = dateFormat.parse(UTCDateTimeStr);
		} catch (ParseException e) {

		}
		SimpleDateFormat formatterNew = new SimpleDateFormat(DATE_FORMAT_FULL);
		String localDate = formatterNew.format(expdate);

		return localDate;
	}

	/**
	 * Writes the instant's UTC clock and reparses it as local time, moving it back by the offset:
	 * in UTC+1 a Date showing 10:00 locally comes back showing 09:00; on parse failure the input
	 * is returned.
	 */
	public static Date getLocalToUtc(Date stateromDateTime) {
		DateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_FULL);
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		String utcString = dateFormat.format(stateromDateTime);
		Date parse = stateromDateTime;
		try {
			parse = new SimpleDateFormat(DATE_FORMAT_FULL).parse(utcString);
		} catch (ParseException e) {

		}
		return parse;
	}

	/**
	 * Compares only the two given yyyy-MM-dd dates; the device clock is not read.
	 */
	public static boolean isProfCreatedDateToday(String dateTime,
			String profileCreatedDate) {
		LocalDate profCreated = LocalDate.parse(profileCreatedDate,
				DateTimeFormat.forPattern("yyyy-MM-dd"));
		LocalDate currentDate = LocalDate.parse(dateTime,
				DateTimeFormat.forPattern("yyyy-MM-dd"));

		return currentDate.isEqual(profCreated);
	}

	public static String getLocalTimeZone() {
		TimeZone tz = Calendar.getInstance().getTimeZone();
		return tz.getID();
	}

	public static long getTimeInMilliseconds(String dateFormat) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT_FULL);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date expdate = null;
		try {
			expdate = format.parse("2015-03-13T09:00:00Z");
		} catch (ParseException e) {

		}
		return expdate.getTime();
	}

	/**
	 * Short name of the month after the current one; Calendar.add rolls December into January of
	 * the next year.
	 */
	public static String getNextMonth() {
		Calendar cal = Calendar.getInstance();

		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
		cal.add(Calendar.MONTH, 1);
		String month_name = new SimpleDateFormat("MMM").format(cal.getTime());
		return month_name;
	}

	public static LocalDate getLocalDate(String UTCDateTimeStr) {
		DateTimeFormatter dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd");
		LocalDate localDate = LocalDate.parse(UTCDateTimeStr, dateFormat);

		return localDate;
	}

	/**
	 * Strictly earlier date; the same day returns false here but true from isAfterProfCreatedDate.
	 */
	public static boolean isBeforeProfCreatedDate(String dateTime, String profileCreatedDate) {

		DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");

		LocalDate profCreatedDate = LocalDate.parse(profileCreatedDate, format);

		LocalDate currentDate = LocalDate.parse(dateTime, format);

		return currentDate.isBefore(profCreatedDate);
	}
	
	public static boolean isAfterProfCreatedDate(String dateTime,
			String profileCreatedDate) {

		DateTimeFormatter format = DateTimeFormat
				.forPattern("yyyy-MM-dd");

		LocalDate profCreatedDate = LocalDate.parse(profileCreatedDate, format);

		LocalDate currentDate = LocalDate.parse(dateTime, format);

		boolean isbeforeCurrentDate = (currentDate.isEqual(profCreatedDate) || (currentDate
				.isAfter(profCreatedDate)));
		return isbeforeCurrentDate;
	}

	/**
	 * Renders a 24-hour value as h:mm with AM or PM: 0 becomes 12 AM, 1 to 11 stay AM, 12 is PM,
	 * 13 to 23 lose 12 and are PM; minutes under 10 get a leading zero, the hour is not padded.
	 * (0, 5) gives "12:05 AM", (15, 30) gives "3:30 PM".
	 */
	public static String updateTime(Context context, final int hours,
			final int mins) {
		String timeSet = "PM";
		String min = "";
		int hours2 = hours;
		if (hours > 12) {
			hours2 = hours - 12;
		} else if (hours == 0) {
			hours2 = hours + 12;
			timeSet = "AM";
		} else if (hours != 12) {
			timeSet = "AM";
		}
		if (mins < 10)
			min = "0" + mins;
		else
			min = String.valueOf(mins);

		// Append in a StringBuilder
		String aTime = new StringBuilder().append(hours2).append(':')
				.append(min).append(" ").append(timeSet).toString();

		return aTime;

	}

	/**
	 * Same hour mapping as updateTime, but the suffix comes from the localized strings pd_lbl_am
	 * and pd_lbl_pm, so context.getResources() must return a CustomResource or the cast throws
	 * ClassCastException.
	 */
	public static String updateDisplayTime(Context context, final int hours,
			final int mins) {
		int hours2 = hours;
		String timeSetRes;
		if (hours > 12) {
			hours2 = hours - 12;
			timeSetRes = ((CustomResource) context.getResources()).getResString("pd_lbl_pm");
		} else if (hours == 0) {
			hours2 = hours + 12;
			timeSetRes = ((CustomResource) context.getResources()).getResString("pd_lbl_am");
		} else if (hours == 12) {
			timeSetRes = ((CustomResource) context.getResources()).getResString("pd_lbl_pm");
		} else {
			timeSetRes = ((CustomResource) context.getResources()).getResString("pd_lbl_am");
		}

		// Append in a StringBuilder
		String aTime_Res = new StringBuilder().append(hours2).append(':')
				.append(mins < 10 ? "0" + mins : String.valueOf(mins)).append(" ").toString();

		aTime_Res += timeSetRes;

		return aTime_Res;

	}

	public static String getDateToDisplayinReg(String date, String dateFormat,
			String dateBackgroungFormat) {
		SimpleDateFormat sdf = new SimpleDateFormat();
		return null;
	}

	public static void getDatesForCurrentMonth() {
		Calendar mycal = Calendar.getInstance();
		mycal.set(Calendar.MONTH, mycal.get(Calendar.MONTH));
		mycal.set(Calendar.DAY_OF_MONTH, 1);
		// Day count of the current month in the default calendar, such as 30 or 31.
		int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd");
		OHCLogger.d(TAG, "getDatesForCurrentMonth time "
				+ sdf.format(mycal.getTime()));
		for (int i = 0; i < daysInMonth; i++) {
			mycal.set(Calendar.DAY_OF_MONTH, (i + 1));

		}
	}

	/**
	 * Gets the number of days from start_date to end_date.
	 * 
	 * @param start_date
	 *            the starting date
	 * @param end_date
	 *            the ending date
	 * @return days from start_date until end_date
	 */
	public static int getDifferenceInDays(String start_date, String end_date) {

		// Both strings must be yyyy-MM-dd; an end three days before the start gives -3.
		DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
		LocalDate localDateStart = LocalDate.parse(start_date, formatter);
		LocalDate localDateEnd = LocalDate.parse(end_date, formatter);
		Days daysRemaining = Days.daysBetween(localDateStart, localDateEnd);

		return daysRemaining.getDays();
	}

	/**
	 * Parses both in the default zone and returns true when profCreItionTime is at or after
	 * sessionTime, equal times included; unparseable text returns false.
	 */
	public static boolean isBrushSessionAfterProfCreatedDate(
			String sessionTime, String profCreItionTime) {
		boolean isbeforeProfCreatedTime = false;
		String format = "yyyy-MM-dd'T'HH:mm:ss'Z'";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		try {
			Date date1_profCreatedDate = sdf.parse(sessionTime);
			Date date2_currentDate = sdf.parse(profCreItionTime);
			if (date2_currentDate.getTime() >= date1_profCreatedDate.getTime()) {
				isbeforeProfCreatedTime = true;
			}
		} catch (ParseException e) {

		}
		return isbeforeProfCreatedTime;
	}
}
