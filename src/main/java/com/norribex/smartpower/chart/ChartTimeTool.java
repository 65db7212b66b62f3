/*
 * Stateless month helpers behind one eager singleton; each call builds its own Calendar from the
 * given Date in the default time zone, so no two calls share a Calendar.
 */
package com.norribex.smartpower.chart;

import java.util.Calendar;
import java.util.Date;

/**
 * Month arithmetic for the monthly charts, in the default time zone. Months are 1 to 12.
 */
public class ChartTimeTool {

    private static final ChartTimeTool instance = new ChartTimeTool();

    private ChartTimeTool() {
    }

    public static ChartTimeTool getInstance() {
        return instance;
    }

    /**
     * 返回月份的天数
     */
    public int getDayCountOfMonth(Date date) {
        // getActualMaximum gives the real length of that month, e.g. 30 for April and 28 or 29 for
        // February depending on the year.
        return calendarOf(date).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当月第一天 00:00:00.000
     */
    public Date getMouthFirstDate(Date date) {
        return getMouthDateByDay(date, 1);
    }

    /**
     * 当月最后一天 23:59:59.999
     */
    public Date getMouthEndDate(Date date) {
        Calendar calendar = calendarOf(getMouthFirstDate(date));
        // The first of the following month at 00:00:00.000, less 1 ms, is the last millisecond of
        // this month.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /**
     * 月份 1..12
     */
    public int getMonth(Date date) {
        return calendarOf(date).get(Calendar.MONTH) + 1;
    }

    public int getYear(Date date) {
        return calendarOf(date).get(Calendar.YEAR);
    }

    /**
     * The start (00:00) of the given day of the month that date falls in.
     */
    public Date getMouthDateByDay(Date date, int day) {
        Calendar calendar = calendarOf(date);
        // The default Calendar is lenient, so a day past the month's end rolls over, e.g. day 31
        // in a 30-day month gives the 1st of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private Calendar calendarOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
