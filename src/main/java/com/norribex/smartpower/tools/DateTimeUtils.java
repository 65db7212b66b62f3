package com.norribex.smartpower.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, parsing and day/month bounds, in the phone's time zone.
 */
public class DateTimeUtils {

    public static String formatDateTime(long millis, String pattern) {
        return formatDateTime(new Date(millis), pattern);
    }

    public static String formatDateTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Date and time to the second, e.g. "2024-05-01 08:30:05".
     */
    public static String formatDateTimeMS(long millis) {
        return formatDateTime(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * @return the parsed date, or null when the text does not fit the pattern
     */
    public static Date parseDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * First millisecond of the month that holds the given time.
     */
    public static long getMouthStart(long millis) {
        Calendar calendar = dayStart(millis);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * First millisecond of the day that holds the given time.
     */
    public static long getOneDayStart(long millis) {
        return dayStart(millis).getTimeInMillis();
    }

    /**
     * Last millisecond of the day that holds the given time.
     */
    public static long getOneDayEnd(long millis) {
        Calendar calendar = dayStart(millis);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    private static Calendar dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
