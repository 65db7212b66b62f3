/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a plain
 * replacement written from the app's calls. Draws each visible line set as straight
 * segments through its entries (with circles when asked), and at the selected point a vertical
 * and, when the set asks for it, a horizontal highlight line.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws everything in one drawData pass: each visible set becomes one straight-segment path, and
 * its filled circles and value labels follow. MPAndroidChart draws values in drawValues and
 * circles in drawExtras. It also takes an array of highlights, where this stub takes a single
 * Highlight.
 */
public class LineChartRenderer extends DataRenderer {

    protected final LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        float radius = Utils.convertDpToPixel(3f);
        for (LineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (Entry e : set.getValues()) {
                float x = mViewPortHandler.getPixelX(e.getX());
                float y = mViewPortHandler.getPixelY(e.getY() * mAnimator.getPhaseY());
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            c.drawPath(path, mRenderPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getValues()) {
                float x = mViewPortHandler.getPixelX(e.getX());
                float y = mViewPortHandler.getPixelY(e.getY() * mAnimator.getPhaseY());
                if (set.isDrawCirclesEnabled()) {
                    c.drawCircle(x, y, radius, mRenderPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(c, e.getY(), x, y - radius * 2);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight h) {
        LineData data = mChart.getLineData();
        LineDataSet set = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        if (set == null || !set.isVisible() || !set.isHighlightEnabled()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setStrokeWidth(set.getHighlightLineWidth());
        float x = mViewPortHandler.getPixelX(h.getX());
        // The vertical line is always drawn here. MPAndroidChart draws it only when the set's
        // vertical highlight indicator is enabled.
        c.drawLine(x, content.top, x, content.bottom, mHighlightPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            float y = mViewPortHandler.getPixelY(h.getY() * mAnimator.getPhaseY());
            c.drawLine(content.left, y, content.right, y, mHighlightPaint);
        }
    }
}
