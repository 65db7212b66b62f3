/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a plain
 * replacement written from the app's calls. A part of a chart that can be switched
 * off, with its text colour and size. The description and the legend are such parts; this
 * stand-in draws neither of them.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = Utils.convertDpToPixel(10f);

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    /** Size in pixels. */
    public float getTextSize() {
        return textSize;
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        textSize = Utils.convertDpToPixel(size);
    }
}
