package com.norribex.smartpower.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer that marks the selected bar with a triangle above its top, in the set's highlight
 * colour at full opacity, so the selection shows even when the set's highlight alpha is 0.
 */
public class MyChartMarkerView extends BarChartRenderer {

    private final Paint mMarkerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyChartMarkerView(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        mMarkerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight h) {
        super.drawHighlighted(c, h);
        BarData data = mChart.getBarData();
        BarDataSet set = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        if (set == null || !set.isVisible() || !set.isHighlightEnabled()) {
            return;
        }
        mMarkerPaint.setColor(set.getHighLightColor());
        for (BarEntry e : set.getEntriesForXValue(h.getX())) {
            RectF bar = getBarRect(e, data.getBarWidth());
            // The triangle is as wide as the bar and points down at its top.
            float half = bar.width() / 2;
            Path marker = new Path();
            marker.moveTo(bar.centerX(), bar.top - half / 2);
            marker.lineTo(bar.centerX() - half, bar.top - half * 2);
            marker.lineTo(bar.centerX() + half, bar.top - half * 2);
            marker.close();
            c.drawPath(marker, mMarkerPaint);
        }
    }
}
