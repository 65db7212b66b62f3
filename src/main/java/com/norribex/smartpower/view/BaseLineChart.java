/*
 * Line chart set up much like BaseBarChart, except that zooming works along X while Y scaling
 * stays off. The left Y axis is shown with an axis line and the right one is hidden. configXAxis
 * sets range, label count, granularity and formatter of the bottom axis. The chart shares the
 * touch handling that keeps parents from intercepting during a gesture, and the centered no-data
 * message drawn when noDataSwitch is on.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norribex.smartpower.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class BaseLineChart extends LineChart {

    /**
     * 无数据时是否显示无数据
     */
    private boolean noDataSwitch = true;

    /**
     * Holds the X axis text color and size, copied once at construction for the no-data message.
     */
    private Paint defPaint;

    public BaseLineChart(Context context) {
        this(context, null);
    }

    public BaseLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBaseChart();

        // Built after initBaseChart, so the X axis text size from initXAxis is already in place.
        defPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defPaint.setColor(getXAxis().getTextColor());
        defPaint.setStyle(Paint.Style.FILL);
        defPaint.setTextSize(getXAxis().getTextSize());
    }

    /**
     * 初始化图表
     */
    private void initBaseChart(){

        setBackgroundColor(Color.WHITE);

        setNoDataText("no data");
        setNoDataTextColor(Color.BLACK);

        // 是否显示表格颜色
        setDrawGridBackground(false);

        // 是否显示边框
        setDrawBorders(false);
        // 边框
        setBorderColor(Color.BLACK);
        setBorderWidth(1);
        // 缩放
        setScaleEnabled(true);

        setTouchEnabled(true);

        setScaleYEnabled(false);

        setDoubleTapToZoomEnabled(false);

        // False lets the two axes scale separately, which with Y scaling off leaves a
        // horizontal-only pinch.
        setPinchZoom(false);

        getDescription().setEnabled(false);

        getLegend().setEnabled(false);// 设置图例的显示隐藏

        // 轴设置
        initXAxis();
        initYAxis();
    }

    private void initXAxis() {
        XAxis xAxis = getXAxis();
        xAxis.setDrawAxisLine(true);

        xAxis.setDrawGridLines(false);

        xAxis.setDrawLabels(true);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTextSize(12);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setAxisLineColor(Color.parseColor("#333333"));
        xAxis.setAxisLineWidth(1);
    }

    private void initYAxis() {
        YAxis rightAxis = getAxisRight();
        YAxis leftAxis = getAxisLeft();

        // Unlike the bar chart, no axis minimum is set, so the library derives the left axis range
        // from the data.
        rightAxis.setEnabled(false);
        leftAxis.setEnabled(true);

        leftAxis.setDrawLabels(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(Color.parseColor("#e5e5e5"));
        leftAxis.setTextSize(12);
        leftAxis.setTextColor(Color.parseColor("#333333"));
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineColor(Color.parseColor("#333333"));
        leftAxis.setAxisLineWidth(1);
    }

    /**
     * 配置x轴
     */
    public void configXAxis(float min, float max, int labelCount, float granularity, ValueFormatter formatter){
        XAxis xAxis = getXAxis();
        xAxis.setAxisMinimum(min);
        xAxis.setAxisMaximum(max);
        // Forcing the count draws exactly labelCount labels, spread evenly from min to max.
        xAxis.setLabelCount(labelCount, true);
        xAxis.setGranularity(granularity);
        xAxis.setValueFormatter(formatter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN stops the parent from intercepting, so drags and zooms reach the chart;
        // ACTION_UP lets it intercept again.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            getParent().requestDisallowInterceptTouchEvent(true);
        }else if(event.getAction() == MotionEvent.ACTION_UP){
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 无数据时是否显示无数据
     */
    public boolean isNoDataSwitch(){

        return noDataSwitch;
    }

    /**
     * 设置无数据时是否显示无数据
     */
    public void setNoDataSwitch(boolean noDataSwitch) {
        this.noDataSwitch = noDataSwitch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float dx = 0;
        float dy = 0;
        //Chart 没有数据时 绘制提示语句
        if ((null == getData() || getData().getEntryCount() < 1)&&noDataSwitch ) {
            String nodataStr = getResources().getString(R.string.nodata);
            dx = defPaint.measureText(nodataStr);
            dx = (getWidth() - dx) / 2;
            // getHeight()/2 is integer division and gives the text baseline, so the text sits just
            // above the vertical center.
            dy = getHeight() / 2;
            canvas.drawText(nodataStr, dx, dy, defPaint);
        }

    }
}
