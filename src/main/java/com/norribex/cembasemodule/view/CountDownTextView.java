/*
 * TextView used as a send-code button that counts down once per second after startDownTime and
 * stays disabled while counting. The count length and both texts come from resources in the
 * constructor. When the count reaches zero, the view is re-enabled, shows the retry text and
 * reloads the count, so the next start begins from the full value.
 */
package com.norribex.cembasemodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norribex.cembasemodule.R;

/**
 * 验证码倒计时
 */

public class CountDownTextView extends TextView {

    private int downTime = 60;

    private String textContent;

    private String downFinishContent;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setTextColor(getResources().getColor(R.color.text_app_color));

        setBackground(getResources().getDrawable(R.drawable.count_down_back));

        downTime = getResources().getInteger(R.integer.sms_down_time);

        textContent = getResources().getString(R.string.get_sms_code_down);

        downFinishContent = getResources().getString(R.string.sms_code_again);

        setText(textContent);

    }


    public void startDownTime() {

        // Each call shows the current value, decrements it and schedules itself one second later;
        // with 60 the text runs 60S down to 1S, and the 61st call finishes.
        if (downTime > 0) {
            setEnabled(false);
            setText(downTime + "S");
            downTime--;
            // Posted through this view, so each tick runs on the UI thread.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    startDownTime();
                }
            }, 1000);
        } else {
            setEnabled(true);
            downTime = getResources().getInteger(R.integer.sms_down_time);
            setText(downFinishContent);
        }
    }

}
