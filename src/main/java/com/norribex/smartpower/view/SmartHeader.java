/*
 * Extends the refresh library's classic header so callers can replace its title text with
 * setContent.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.scwang.smart.refresh.header.ClassicsHeader;

public class SmartHeader extends ClassicsHeader {
    public SmartHeader(Context context) {
        super(context);
    }

    public SmartHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Writes straight into the inherited mTitleText view.
     */
    public void setContent(String content) {
        mTitleText.setText(content);
    }
}
