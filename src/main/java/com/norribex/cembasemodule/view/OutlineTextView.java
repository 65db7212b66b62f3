package com.norribex.cembasemodule.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * AppCompatTextView that clips what it holds to its background's outline: a rounded background gives
 * rounded corners.
 */
public class OutlineTextView extends AppCompatTextView {

    public OutlineTextView(Context context) {
        this(context, null);
    }

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }
}
