/*
 * Stand-in for WheelPicker 2.x (com.zyyoona7.picker), which no registry serves: a plain
 * replacement written from the app's calls. Year, month (1 to 12) and day wheels kept within the
 * minimum and maximum dates; a selection outside them is moved to the nearest end. The day wheel
 * can be hidden. Labels 年, 月, 日 stand beside the wheels when shown.
 */
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickerView extends WheelLayout implements WheelView.OnWheelSelectedListener {

    private int minDate = 19000101;
    private int maxDate = 21001231;
    private int year;
    private int month;
    private int day;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 3);
        String[] labels = {"年", "月", "日"};
        for (int i = 0; i < 3; i++) {
            wheels.get(i).setLabel(labels[i]);
            wheels.get(i).setOnWheelSelectedListener(this);
        }
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        update();
    }

    private static int ymd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> values = new ArrayList<>();
        for (int v = from; v <= to; v++) {
            values.add(v);
        }
        return values;
    }

    /** Brings the selection within the limits and fills each wheel with what they allow. */
    private void update() {
        day = Math.min(day, daysOf(year, month));
        int selected = Math.max(minDate, Math.min(maxDate, year * 10000 + month * 100 + day));
        year = selected / 10000;
        month = selected / 100 % 100;
        day = selected % 100;
        int minYear = minDate / 10000;
        int maxYear = maxDate / 10000;
        boolean atMinYear = year == minYear;
        boolean atMaxYear = year == maxYear;
        int minMonth = atMinYear ? minDate / 100 % 100 : 1;
        int maxMonth = atMaxYear ? maxDate / 100 % 100 : 12;
        int minDay = atMinYear && month == minMonth ? minDate % 100 : 1;
        int maxDay = atMaxYear && month == maxMonth ? maxDate % 100 : daysOf(year, month);
        fill(0, range(minYear, maxYear), year - minYear);
        fill(1, range(minMonth, maxMonth), month - minMonth);
        fill(2, range(minDay, maxDay), day - minDay);
    }

    private void fill(int wheel, List<Integer> values, int position) {
        wheels.get(wheel).setData(values);
        wheels.get(wheel).setSelectedPosition(position);
    }

    @Override
    public void onWheelSelected(WheelView wheel, int position) {
        int value = (Integer) wheel.getSelectedItem();
        if (wheel == wheels.get(0)) {
            year = value;
        } else if (wheel == wheels.get(1)) {
            month = value;
        } else {
            day = value;
        }
        update();
    }

    public void setMinDate(Date date) {
        minDate = ymd(date);
        update();
    }

    public void setMaxDate(Date date) {
        maxDate = ymd(date);
        update();
    }

    public void setSelectedYear(int year) {
        this.year = year;
        update();
    }

    /** Month 1 to 12. */
    public void setSelectedMonth(int month) {
        this.month = month;
        update();
    }

    public void setSelectedDay(int day) {
        this.day = day;
        update();
    }

    /** The selected date as yyyy-MM-dd. */
    public String getSelectedDate() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    public void showDayItem() {
        wheels.get(2).setVisibility(View.VISIBLE);
    }

    public void hideDayItem() {
        wheels.get(2).setVisibility(View.GONE);
    }
}
