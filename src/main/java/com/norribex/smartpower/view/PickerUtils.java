/*
 * Stateless static helpers that apply one fixed look to wheel pickers from a third-party picker
 * library. Both options-picker setups share colors, a selected-item rectangle, dividers, 15f
 * spacing and a flat wheel. The time variant differs only in showing 3 rows, using the time text
 * size and wrapping around cyclically. The date-picker setup adds labels and caps the selectable
 * date at the moment it is called.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.util.TypedValue;

import com.norribex.smartpower.R;
import com.zyyoona7.picker.DatePickerView;
import com.zyyoona7.picker.OptionsPickerView;

import java.util.Date;

public class PickerUtils {

    /**
     * Shows 5 rows at the option text size from resources. Because the selected position is reset,
     * changing the options moves the selection back to the start.
     */
    public static void initOptionsView(Context context, OptionsPickerView optionsPickerView) {
        optionsPickerView.setVisibleItems(5);
        optionsPickerView.setSelectedItemTextColorRes(R.color.selectPickerColor);
        optionsPickerView.setResetSelectedPosition(true);
        optionsPickerView.setDrawSelectedRect(true);
        optionsPickerView.setNormalItemTextColorRes(R.color.unSelectPickerColor);
        optionsPickerView.setShowDivider(true);
        optionsPickerView.setTextSize(context.getResources().getDimension(R.dimen.optionSize), false);
        optionsPickerView.setDividerType(0);
        optionsPickerView.setDividerColorRes(R.color.line_color);
        optionsPickerView.setDividerPaddingForWrap(15f, true);
        optionsPickerView.setLineSpacing(15f, true);
        optionsPickerView.setCurved(false);
    }

    /**
     * The cyclic wheel lets the list wrap from its last item back to the first, which suits
     * repeating values such as hours or minutes.
     */
    public static void initTimeOptionsView(Context context, OptionsPickerView optionsPickerView) {
        optionsPickerView.setVisibleItems(3);
        optionsPickerView.setSelectedItemTextColorRes(R.color.selectPickerColor);
        optionsPickerView.setResetSelectedPosition(true);
        optionsPickerView.setDrawSelectedRect(true);
        optionsPickerView.setNormalItemTextColorRes(R.color.unSelectPickerColor);
        optionsPickerView.setShowDivider(true);
        optionsPickerView.setTextSize(context.getResources().getDimension(R.dimen.timeSize), false);
        optionsPickerView.setDividerType(0);
        optionsPickerView.setDividerColorRes(R.color.line_color);
        optionsPickerView.setDividerPaddingForWrap(15f, true);
        optionsPickerView.setLineSpacing(15f, true);
        optionsPickerView.setCurved(false);
        optionsPickerView.setCyclic(true);
    }


    /**
     * Styles a date picker and limits the selectable range.
     */
    public static void initDataPickerView(Context context, DatePickerView datePickerView) {
        datePickerView.setTextSize(20f, true);
        datePickerView.setLabelTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        datePickerView.setLabelTextColor(context.getResources().getColor(R.color.selectPickerColor));
        datePickerView.setShowLabel(true);
        // The maximum date is captured when this method runs, so dates after that moment cannot be
        // picked until it is called again.
        datePickerView.setMaxDate(new Date());
        datePickerView.setTextBoundaryMargin(16f, true);
        datePickerView.setSelectedItemTextColor(context.getResources().getColor(R.color.selectPickerColor));
        datePickerView.setShowDivider(true);
        datePickerView.setDividerType(0);
        // The date picker uses a different divider color from the options pickers.
        datePickerView.setDividerColorRes(R.color.grey_line_color);
        datePickerView.setNormalItemTextColorRes(R.color.unSelectPickerColor);
        datePickerView.setDividerPaddingForWrap(15f, true);
        datePickerView.setLineSpacing(10f, true);

    }
}
