/*
 * Bar chart with one bar slot for each day of a month. The constructors chain to the
 * three-argument form, which installs a custom renderer and an empty, styled data set, so the
 * chart holds BarData before any data arrives. showData sizes the x axis to the month's day count,
 * fixes the y range, and swaps the entries into the data set. noData empties the chart.
 */
package com.norribex.smartpower.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.norribex.smartpower.R;
import com.norribex.smartpower.view.BaseBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 与桩连接时柱状图
 */
public class ChargingPileBarChart extends BaseBarChart {

    /**
     * Reused across showData calls so that styling is applied once; set to null when showData gets
     * a null list and recreated on the next non-null list.
     */
    private BarDataSet mBarDataSet;

    public ChargingPileBarChart(Context context) {
        this(context, null);
    }

    public ChargingPileBarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChargingPileBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart();
    }

    private void initChart() {
        setExtraBottomOffset(10);
        setRenderer(new MyChartMarkerView(this, getAnimator(), getViewPortHandler()));
        initBarChart();
    }

    private void initBarChart() {
        BarData barData = new BarData();
        List<BarEntry> barEntryList = new ArrayList<>();
        createBarDataSet(barData, barEntryList);

        setData(barData);
    }

    private void createBarDataSet(BarData barData, List<BarEntry> barEntryList) {
        mBarDataSet = new BarDataSet(barEntryList, "");
        mBarDataSet.setColor(ContextCompat.getColor(getContext(), R.color.bar_chart_line_color));
        mBarDataSet.setHighLightColor(getResources().getColor(R.color.highLightColor));
        // Highlighting stays enabled so a tap still selects a bar, but alpha 0 makes the highlight
        // overlay invisible.
        mBarDataSet.setHighlightEnabled(true);
        mBarDataSet.setHighLightAlpha(0);
        mBarDataSet.setDrawValues(false);
        barData.addDataSet(mBarDataSet);
        // Bar width is in x-axis units, so 0.4 leaves a gap between bars that are one day apart.
        barData.setBarWidth(0.4f);
    }

    public void showData(List<BarEntry> barEntryList, Date currentDate) {
        int timeLength = ChartTimeTool.getInstance().getDayCountOfMonth(currentDate);
        // The range 0.5 to 0.5 plus the day count centres bars at whole-number days; a 30-day
        // month gives 0.5 to 30.5.
        configXAxis(0.5F, 0.5F + timeLength, 8, 1, new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values below 1, such as the 0.5 start, read "01". A value whose integer part
                // equals the day count prints unpadded, so 30.5 in a 30-day month gives "30".
                // Other values are rounded and padded to two digits, so 7.6 gives "08".
                if (value < 1) {
                    return "01";
                }
                int temp = (int) value;
                if (temp == timeLength) {
                    return String.valueOf(temp);
                }
                int data = Math.round(value);
                if (data < 10) {
                    return "0" + data;
                } else {
                    return String.valueOf(data);
                }
            }
        });
        // y轴固定刻度32，无需根据当前数据调整值范围
        configYAxis(0F, 32F, 6, 8F, new MyAxisValueFormatter());

        // getBarData can be null after noData cleared the chart, so a fresh BarData is created in
        // that case.
        BarData barData = getBarData();
        if (barData == null) {
            barData = new BarData();
        }
        barData.getDataSets().clear();
        // A null list puts the chart in its no-data state, while an empty list still counts as
        // data.
        if (barEntryList == null) {
            setNoDataSwitch(true);
            mBarDataSet = null;
        } else {
            setNoDataSwitch(false);
            if (mBarDataSet == null) {
                createBarDataSet(barData, barEntryList);
            } else {
                mBarDataSet.setValues(barEntryList);
            }
            barData.addDataSet(mBarDataSet);
        }

        // Clears any selection so that a highlight from the previous entries is not drawn over the
        // new ones.
        highlightValue(null);
        notifyDataSetChanged();
        setData(barData);
        postInvalidate();
    }

    public void noData() {
        // Leaves mBarDataSet in place, so the next showData reuses its styling inside a new
        // BarData.
        clear();
        notifyDataSetChanged();
    }
}
