/*
 * Formats chart axis values with one DecimalFormat: pattern "0.#" keeps at most one decimal, so
 * 8.0 shows as 8 and 1.46 as 1.5.
 */
package com.norribex.smartpower.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Y轴标签：整数不带小数，其余保留一位，例如 8、1.5
 */
public class MyAxisValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("0.#");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
