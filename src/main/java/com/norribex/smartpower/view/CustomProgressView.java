/*
 * Draws a horizontal pill-shaped bar: color1 fills the whole view, then color2 fills the left
 * part, whose width is progress times the view width. The three values come from the
 * CustomProgressView styleable by index, defaulting to white, a green and 0, and the setters
 * redraw.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norribex.smartpower.R;

public class CustomProgressView extends View {
    private Paint mPaint;
    private float progress;
    private int color1;
    private int color2;

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CustomProgressView,
                0, 0);
        try {
            color1 = typedArray.getColor(0, Color.WHITE);
            color2 = typedArray.getColor(1, Color.parseColor("#00EB79"));
            // progress is a fraction of the width; 0.25 on a 400 px view fills 100 px.
            progress = typedArray.getFloat(2, 0f);
        } finally {
            typedArray.recycle();
        }

        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Sets both the track colour and the fill colour.
     */
    public void setColor1(int color1, int color2) {
        this.color1 = color1;
        this.color2 = color2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        //获取定义控件的高度与宽度
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        //绘制背景条形
        mPaint.setColor(color1);
        RectF rectF1 = new RectF(0, 0, width, height);
        // A corner radius of half the height fully rounds the ends.
        canvas.drawRoundRect(rectF1, height / 2, height / 2, mPaint);

        //绘制进度前景
        RectF rectF2 = new RectF(0, 0, width * progress, height);
        mPaint.setColor(color2);
        canvas.drawRoundRect(rectF2, height / 2, height / 2, mPaint);
    }
}
