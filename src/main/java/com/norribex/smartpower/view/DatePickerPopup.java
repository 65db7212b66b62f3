/*
 * Shows a full-screen date picker in a popup and reports the chosen date through a callback. The
 * constructor inflates the layout and makes a tap on the background root, a tap outside, or Cancel
 * dismiss the popup. It wires OK to dismiss the popup and then pass the picker's selected date
 * string to SelectDateCallback when one is set. initDatePicker styles the picker and limits it to
 * dates from the end of 1900 up to the moment of construction. The public setters forward straight
 * to the picker, so calls made after construction override those defaults, and show centres the
 * popup over the given parent view.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norribex.smartpower.R;
import com.norribex.smartpower.databinding.DatePickerLayoutBinding;
import com.norribex.smartpower.tools.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;

public class DatePickerPopup extends PopupWindow {

    private DatePickerLayoutBinding datePickerLayout;
    private Context context;
    /**
     * The callback is optional; when it is null, OK only dismisses the popup.
     */
    private SelectDateCallback selectDateCallback;

    public void setSelectDateCallback(SelectDateCallback selectDateCallback) {
        this.selectDateCallback = selectDateCallback;
    }

    public DatePickerPopup(Context context) {
        this(context, null);
    }

    public DatePickerPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickerPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        datePickerLayout = DatePickerLayoutBinding.inflate(LayoutInflater.from(context));
        setOutsideTouchable(true);
        setContentView(datePickerLayout.getRoot());
        datePickerLayout.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusable(true);
        // With no background and a width and height of -1 (MATCH_PARENT), the inflated layout
        // covers the whole window.
        setBackgroundDrawable(null);
        setWidth(-1);
        setHeight(-1);
        // The window resizes when a soft keyboard appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePickerLayout.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        datePickerLayout.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        datePickerLayout.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first; after that, the current selection is read and
                // handed on only if a callback was set.
                dismiss();
                if (selectDateCallback != null) {
                    String selectedDate = datePickerLayout.datePicker.getSelectedDate();
                    selectDateCallback.onSelectDate(selectedDate);
                }
            }
        });
        initDatePicker();
    }

    private void initDatePicker() {
        Date d1 = DateTimeUtils.parseDate("1900-12-31", "yyyy-MM-dd");
        datePickerLayout.datePicker.setMinDate(d1);
        // The upper bound is the time at which the popup was built, so a popup kept for a long
        // time keeps that earlier limit.
        datePickerLayout.datePicker.setMaxDate(new Date());
        datePickerLayout.datePicker.setTextSize(20, true);
        datePickerLayout.datePicker.setLabelTextSize(2, 18);
        datePickerLayout.datePicker.setLabelTextColor(context.getResources().getColor(R.color.selectPickerColor));
        datePickerLayout.datePicker.setShowLabel(true);
        datePickerLayout.datePicker.setMaxDate(new Date());
        datePickerLayout.datePicker.setTextBoundaryMargin(16, true);
        datePickerLayout.datePicker.setSelectedItemTextColor(context.getResources().getColor(R.color.selectPickerColor));
        datePickerLayout.datePicker.setShowDivider(true);
        datePickerLayout.datePicker.setDividerType(0);
        datePickerLayout.datePicker.setDividerColorRes(R.color.line_color);
        datePickerLayout.datePicker.setNormalItemTextColorRes(R.color.unSelectPickerColor);
        datePickerLayout.datePicker.setDividerPaddingForWrap(15, true);
        datePickerLayout.datePicker.setLineSpacing(10, true);
    }

    public void show(View parentView) {
        showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    /**
     * Calendar.MONTH counts from zero, so adding 1 converts it: March comes back as 2 and is sent
     * as 3. setSelectedMonth passes its argument unchanged, so its callers should use the same
     * one-based month.
     */
    public void setDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePickerLayout.datePicker.setSelectedYear(calendar.get(Calendar.YEAR));
        datePickerLayout.datePicker.setSelectedMonth(calendar.get(Calendar.MONTH) + 1);
        datePickerLayout.datePicker.setSelectedDay(calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Replaces the lower bound that initDatePicker set.
     */
    public void setMinDate(Date date) {
        datePickerLayout.datePicker.setMinDate(date);
    }

    public void setMaxDate(Date date) {
        datePickerLayout.datePicker.setMaxDate(date);
    }

    public void setSelectedYear(int year) {
        datePickerLayout.datePicker.setSelectedYear(year);
    }

    public void setSelectedMonth(int month) {
        datePickerLayout.datePicker.setSelectedMonth(month);
    }

    public void setSelectedDay(int day) {
        datePickerLayout.datePicker.setSelectedDay(day);
    }

    /**
     * Shows or hides the picker's day column.
     */
    public void setDayVisibility(boolean isVisible) {
        if (isVisible) {
            datePickerLayout.datePicker.showDayItem();
        } else {
            datePickerLayout.datePicker.hideDayItem();
        }
    }

    /**
     * Receives the selected date in the string form that the picker's getSelectedDate returns.
     */
    public interface SelectDateCallback {
        public void onSelectDate(String date);
    }
}
