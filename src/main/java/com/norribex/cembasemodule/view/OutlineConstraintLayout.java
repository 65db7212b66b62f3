package com.norribex.cembasemodule.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout that clips what it holds to its background's outline: a rounded background gives
 * rounded corners.
 */
public class OutlineConstraintLayout extends ConstraintLayout {

    public OutlineConstraintLayout(Context context) {
        this(context, null);
    }

    public OutlineConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }
}
