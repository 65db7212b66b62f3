/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a plain
 * replacement written from the app's calls. The chart's content area and the value
 * range it shows, mapping values to pixels and back.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();
    private float xMin, xMax = 1, yMin, yMax = 1;

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContent(float left, float top, float right, float bottom) {
        contentRect.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    public void setValueRange(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax > xMin ? xMax : xMin + 1;
        this.yMin = yMin;
        this.yMax = yMax > yMin ? yMax : yMin + 1;
    }

    public float getPixelX(float x) {
        return contentRect.left + (x - xMin) / (xMax - xMin) * contentRect.width();
    }

    public float getPixelY(float y) {
        return contentRect.bottom - (y - yMin) / (yMax - yMin) * contentRect.height();
    }

    public float getValueX(float pixelX) {
        return xMin + (pixelX - contentRect.left) / contentRect.width() * (xMax - xMin);
    }
}
