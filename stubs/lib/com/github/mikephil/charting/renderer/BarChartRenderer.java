/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a plain
 * replacement written from the app's calls. Draws each visible bar set as filled bars
 * from zero to each value, and tints the selected bar with the set's highlight colour and alpha.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {

    protected final BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        float gap = Utils.convertDpToPixel(4f);
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            mRenderPaint.setColor(set.getColor());
            for (BarEntry e : set.getValues()) {
                RectF bar = getBarRect(e, data.getBarWidth());
                c.drawRect(bar, mRenderPaint);
                if (set.isDrawValuesEnabled()) {
                    boolean above = mChart.isDrawValueAboveBarEnabled();
                    drawValue(c, e.getY(), bar.centerX(), above ? bar.top - gap : bar.top + gap + getValueTextSize());
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight h) {
        BarData data = mChart.getBarData();
        BarDataSet set = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        if (set == null || !set.isVisible() || !set.isHighlightEnabled()) {
            return;
        }
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(set.getHighLightColor());
        mHighlightPaint.setAlpha(set.getHighLightAlpha());
        for (BarEntry e : set.getEntriesForXValue(h.getX())) {
            c.drawRect(getBarRect(e, data.getBarWidth()), mHighlightPaint);
        }
    }

    /** The pixels a bar of the given width (in x units) covers, from zero to its value. */
    protected RectF getBarRect(BarEntry e, float barWidth) {
        float y = e.getY() * mAnimator.getPhaseY();
        return new RectF(mViewPortHandler.getPixelX(e.getX() - barWidth / 2),
                mViewPortHandler.getPixelY(Math.max(y, 0)),
                mViewPortHandler.getPixelX(e.getX() + barWidth / 2),
                mViewPortHandler.getPixelY(Math.min(y, 0)));
    }
}
