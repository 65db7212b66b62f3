/*
 * Shows a progress dialog on top of BaseDialog, with a message, a percentage label, an optional
 * formatted count and a progress bar. Values set before the dialog is created are kept in fields
 * and applied in onCreate; later setters push them straight into the views.
 */
package com.norribex.appupgrade.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norribex.appupgrade.R;

/**
 * 自定义健康UI风格的进度Dailog
 */
public class HealthProgressDialog
        extends BaseDialog implements View.OnClickListener {
    private String message;
    private float maxProgress = 100;
    private float progress = 0;
    private TextView tv_message;
    private TextView tv_leftProgress;
    private TextView tv_rightProgress;
    private ProgressBar progressBar;
    private String numberFormat;

    public HealthProgressDialog(Context context) {
        super(context, R.style.MessageDialog);
    }

    public HealthProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public void setMessage(String message) {
        this.message = message;
        if (tv_message != null)
            tv_message.setText(message);
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(float maxProgress) {
        // Nothing happens when the max is unchanged; the percent label and bar max are only
        // touched once onCreate has bound the views.
        if (this.maxProgress != maxProgress) {
            this.maxProgress = maxProgress;
            if (tv_rightProgress != null) {
                String result = String.format("%.1f", (progress * 100) / maxProgress) + "%";
                tv_rightProgress.setText(result);
                progressBar.setMax((int) maxProgress);
            }
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (tv_rightProgress != null) {
            // Percent is progress*100/max with one decimal, for example 25 of 200 gives 12.5%; the
            // bar only gets the integer part, so 12.7 shows as 12. A max of 0 gives Infinity or
            // NaN text, not an exception.
            String result = String.format("%.1f", (progress * 100) / maxProgress) + "%";
            tv_rightProgress.setText(result);
            progressBar.setProgress((int) progress);
            // The count text is only written when a format was set through
            // setProgressNumberFormat, which receives progress and max as floats.
            if (numberFormat != null)
                tv_leftProgress.setText(String.format(numberFormat, progress, maxProgress));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates the progress layout into the center area, so these lookups must
        // come after it.
        super.onCreate(savedInstanceState);
        tv_message = findViewById(R.id.tv_message);
        if (message != null)
            tv_message.setText(message);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax((int) maxProgress);
        progressBar.setProgress((int) progress);
        //关闭progress的动画效果
        progressBar.setAnimation(null);
        tv_leftProgress = findViewById(R.id.tv_leftProgress);
        tv_rightProgress = findViewById(R.id.tv_rightProgress);
        tv_rightProgress.setText(String.format("%.1f", (progress * 100) / maxProgress) + "%");

    }

    /**
     * 反馈ProgressBar
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public int setContentView() {
        return R.layout.dialog_progress_layout;
    }

    /**
     * 设置进度总数的格式，这里的格式参考：String.format("%.1f / %.1f", progress,maxProgress)
     */
    public void setProgressNumberFormat(String numberFormat) {
        this.numberFormat = numberFormat;
    }
}
