/*
 * Draws a radio-button card on top of the base drawing: an optional icon for the current state, a
 * title with a small dot beside it, and a value with its unit pinned to the bottom edge. Its
 * attributes come from the CustomizeRadioButton styleable, and each colour picks its checked or
 * unchecked variant from isChecked at draw time. setChecked and setValueAndUnit call invalidate so
 * changes are repainted. One Paint and one Matrix are reused through each draw, so every step sets
 * the properties it needs.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.norribex.smartpower.R;

public class CustomizeRadioButton extends AppCompatRadioButton {

    /**
     * This and unCheckDrawable must both be set; otherwise the icon is skipped in both states.
     */
    private Drawable drawable;
    private Drawable unCheckDrawable;
    private int pointColor;
    private int unCheckColor;
    private int textColor;
    private float titleSize;
    private float valueSize;
    private float unitSize;
    private String title;
    private String value;
    private String unit;

    private Paint mPaint;

    private Matrix matrix = new Matrix();


    public CustomizeRadioButton(@NonNull Context context) {
        this(context, null);
    }

    public CustomizeRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomizeRadioButton, 0, 0);
        try {
            pointColor = typedArray.getColor(1, Color.parseColor("#00EB79"));
            unCheckColor = typedArray.getColor(7, Color.parseColor("#CFCFCF"));
            textColor = typedArray.getColor(4, Color.parseColor("#333333"));
            titleSize = typedArray.getDimension(6, 14);
            valueSize = typedArray.getDimension(14, 32);
            unitSize = typedArray.getDimension(12, 14);
            title = typedArray.getString(5);
            value = typedArray.getString(13);
            unit = typedArray.getString(11);
            drawable = typedArray.getDrawable(3);
            unCheckDrawable = typedArray.getDrawable(9);
        } finally {
            typedArray.recycle();
        }
        initPaint();
    }

    /**
     * Either argument may be null, because onDraw draws a null as an empty string and stores that
     * string in the field.
     */
    public void setValueAndUnit(String value,String unit){
        this.value=value;
        this.unit=unit;
        invalidate();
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
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        float pointRadius = dp2px(2);
        boolean checked = isChecked();
        //圆点
        float xPos = paddingLeft + pointRadius;
        float yPos = paddingTop;
        float xGap = dp2px(10);
        //drawable
        if (drawable != null && unCheckDrawable != null) {
            Drawable drawable = checked ? this.drawable : unCheckDrawable;
            Bitmap bitmapFromDrawable = getBitmapFromDrawable(drawable);
            float drawableSize = dp2px(16);
            // The icon is scaled by height to 16dp and the same factor is applied to both axes: a
            // 64px source with 16dp equal to 48px gives 0.75.
            float drawableScale = drawableSize / bitmapFromDrawable.getHeight();
            matrix.set(null);
            matrix.setScale(drawableScale, drawableScale);
            Bitmap bitmap = Bitmap.createBitmap(bitmapFromDrawable, 0, 0, bitmapFromDrawable.getWidth(), bitmapFromDrawable.getHeight(), matrix, true);
            canvas.drawBitmap(bitmap, xPos + xGap, yPos, mPaint);
            // The title starts 2dp below the icon; with no icon, it starts at the top padding.
            yPos += bitmap.getHeight() + dp2px(2);
        }
        //title
        if (title == null) {
            title = "";
        }
        // LEFT alignment is set once here and stays in force for the value and the unit drawn
        // below.
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(checked ? textColor : unCheckColor);
        mPaint.setTextSize(titleSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Bottom minus top is one full title line, so the baseline sits one line below the icon or
        // the top padding.
        yPos = yPos + fontMetrics.bottom - fontMetrics.top;
        canvas.drawText(title, xPos + xGap, yPos, mPaint);
        //圆点
        mPaint.setColor(checked ? pointColor : unCheckColor);
        // The dot's centre is raised from the title baseline by bottom minus leading, plus its own
        // radius, so the dot sits beside the title line.
        canvas.drawCircle(xPos, yPos - (fontMetrics.bottom - fontMetrics.leading) - pointRadius, pointRadius, mPaint);
        //valueAndUnit
        float width = 0;
        if (value == null) {
            value = "";
        }
        mPaint.setColor(checked ? textColor : unCheckColor);
        mPaint.setTextSize(valueSize);
        // The value baseline is the bottom padding edge, independent of where the title ended, so
        // the value and unit stay at the bottom whatever sits above them.
        canvas.drawText(value, xPos + xGap, getMeasuredHeight() - paddingBottom, mPaint);
        if (unit == null) {
            unit = "";
        }
        // The width is measured while the size is still valueSize, so the smaller unit begins 5dp
        // past the value's real width.
        width = mPaint.measureText(value);
        mPaint.setTextSize(unitSize);
        float unitSpace = dp2px(5);
        canvas.drawText(unit, xPos + xGap + width + unitSpace, getMeasuredHeight() - paddingBottom, mPaint);

    }

    /**
     * A BitmapDrawable returns its own bitmap, other drawables are rendered at their intrinsic
     * size into a new ARGB_8888 bitmap, and a null input or running out of memory yields null.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable, like any drawable without intrinsic size, becomes a single pixel.
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Converts dp to pixels using the system display metrics.
     */
    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

}
