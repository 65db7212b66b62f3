package com.norribex.cembasemodule.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

/**
 * FrameLayout that clips what it holds to its background's outline: a rounded background gives
 * rounded corners.
 */
public class OutlineFrameLayout extends FrameLayout {

    public OutlineFrameLayout(Context context) {
        this(context, null);
    }

    public OutlineFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }
}
