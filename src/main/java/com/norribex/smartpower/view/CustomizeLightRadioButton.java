/*
 * Draws a compact radio button entirely by itself, without calling super.onDraw: a small dot
 * centred at the top, a rounded border around the whole view, and a title centred at the bottom.
 * Its colours, title size and title text come from the CustomizeRadioButton styleable. Each of
 * them picks its checked or unchecked variant from isChecked at draw time, and setChecked calls
 * invalidate so a change of state is repainted.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.norribex.smartpower.R;

public class CustomizeLightRadioButton extends AppCompatRadioButton {

    private int pointColor;
    private int unCheckColor;
    private int checkStroke;
    private int unCheckStroke;
    private int textColor;
    private float titleSize;
    private String title;

    private Paint mPaint;

    public CustomizeLightRadioButton(@NonNull Context context) {
        this(context, null);
    }

    public CustomizeLightRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeLightRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the same styleable, by the same indices, as the other custom buttons, and the
        // finally block recycles the array even if a read fails.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomizeRadioButton, 0, 0);
        try {
            pointColor = typedArray.getColor(1, Color.parseColor("#00EB79"));
            unCheckColor = typedArray.getColor(7, Color.parseColor("#CFCFCF"));
            textColor = typedArray.getColor(4, Color.parseColor("#333333"));
            titleSize = typedArray.getDimension(6, 14);
            checkStroke = typedArray.getColor(0, Color.parseColor("#00EA79"));
            unCheckStroke = typedArray.getColor(10, Color.parseColor("#F5F5F5"));
            title = typedArray.getString(5);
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

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        boolean checked = isChecked();
        //圆点
        float pointRadius = dp2px(2);
        // Integer division happens before the value widens to float, so a width of 101 gives 50;
        // the dot and the centred title both use this x.
        float xPos = getWidth() / 2;
        float yPos = paddingTop + pointRadius;
        // The paint is FILL here, since it starts that way and the title step at the end of every
        // draw resets it, so the dot is always filled.
        mPaint.setColor(checked ? pointColor : unCheckColor);
        canvas.drawCircle(xPos, yPos, pointRadius, mPaint);
        //background
        mPaint.setColor(checked ? checkStroke : unCheckStroke);
        mPaint.setStyle(Paint.Style.STROKE);
        float strokeWidth = dp2px(1);
        mPaint.setStrokeWidth(strokeWidth);
        // Insets the rectangle by half the stroke width so the border lies fully inside the
        // measured bounds.
        RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, getMeasuredWidth() - strokeWidth / 2, getMeasuredHeight() - strokeWidth / 2);
        float corner = dp2px(7);
        canvas.drawRoundRect(rectF, corner, corner, mPaint);
        //title
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(dp2px(1));
        if (title == null) {
            title = "";
        }
        // CENTER alignment makes xPos the middle of the title rather than its left edge.
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(checked ? textColor : unCheckColor);
        mPaint.setTextSize(titleSize);
        // The title baseline sits on the bottom padding, whatever is drawn above it.
        yPos = getMeasuredHeight() - paddingBottom;
        canvas.drawText(title, xPos, yPos, mPaint);
    }

    /**
     * Converts dp to pixels using the system display metrics, not this view's context.
     */
    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
