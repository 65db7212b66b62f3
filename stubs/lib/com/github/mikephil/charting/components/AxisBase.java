/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a plain
 * replacement written from the app's calls. An axis: its range (taken from the data
 * unless set), its labels, grid lines and axis line.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AxisBase extends ComponentBase {

    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private int gridColor = Color.GRAY;
    private boolean drawAxisLine = true;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = Utils.convertDpToPixel(1f);
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity;
    private ValueFormatter valueFormatter = new ValueFormatter();
    private Float axisMinimum;
    private Float axisMaximum;

    /** The set minimum, or the given data minimum when none is set. */
    public float getAxisMinimum(float dataMin) {
        return axisMinimum != null ? axisMinimum : dataMin;
    }

    /** The set maximum, or the given data maximum when none is set. */
    public float getAxisMaximum(float dataMax) {
        return axisMaximum != null ? axisMaximum : dataMax;
    }

    public boolean isAxisMaximumCustom() {
        return axisMaximum != null;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /**
     * The label values between min and max: with force, exactly the label count spread evenly
     * from min to max; else steps of at least the granularity from the first multiple of the step.
     */
    public List<Float> getLabelValues(float min, float max) {
        List<Float> values = new ArrayList<>();
        int count = Math.max(2, labelCount);
        float step = (max - min) / (count - 1);
        if (forceLabels) {
            for (int i = 0; i < count; i++) {
                values.add(min + i * step);
            }
            return values;
        }
        if (step < granularity) {
            step = granularity;
        }
        if (step <= 0) {
            values.add(min);
            return values;
        }
        for (float v = (float) Math.ceil(min / step) * step; v <= max + step / 1000; v += step) {
            values.add(v);
        }
        return values;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter.getAxisLabel(value, this);
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
        forceLabels = force;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter == null ? new ValueFormatter() : formatter;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    /** Width in dp. */
    public void setAxisLineWidth(float width) {
        axisLineWidth = Utils.convertDpToPixel(width);
    }
}
