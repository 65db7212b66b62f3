package com.norribex.cembasemodule.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * LinearLayout that clips what it holds to its background's outline: a rounded background gives
 * rounded corners.
 */
public class OutlineLinearLayout extends LinearLayout {

    public OutlineLinearLayout(Context context) {
        this(context, null);
    }

    public OutlineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }
}
