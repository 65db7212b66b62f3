/*
 * Draws a checkable card that takes its colours, text sizes, strings and checked and unchecked
 * icons from the CustomizeRadioButton styleable, then paints everything itself on top of the base
 * checkbox drawing. onDraw lays things out from top to bottom: an optional rounded border, an
 * optional left icon, an optional right icon, a value and its unit on one baseline, and then a
 * title below them. Every choice that depends on state reads isChecked at draw time, and
 * setChecked, setValueAndUnit, setDrawRight and strokeEnable each call invalidate so that the next
 * draw picks up the change. One Paint and one Matrix are shared by all drawing steps, so each step
 * sets the paint properties it needs.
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
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.norribex.smartpower.R;

public class CustomizeCheckBox extends AppCompatCheckBox {

    /**
     * This and unCheckDrawable form the left icon pair; if either is missing, no left icon is
     * drawn in either state.
     */
    private Drawable drawable;
    private Drawable unCheckDrawable;
    /**
     * This and unCheckRightDrawable form the right icon pair, which is drawn only when both are
     * set and rightDraw is true.
     */
    private Drawable rightDrawable;
    private Drawable unCheckRightDrawable;
    private int pointColor;
    private int unCheckColor;
    private int checkStroke;
    private int unCheckStroke;
    private int textColor;
    private float titleSize;
    private float valueSize;
    private float unitSize;
    private String title;
    private String value;
    private String unit;

    private Paint mPaint;

    private Matrix matrix = new Matrix();

    /**
     * When true, onDraw outlines the whole view with a rounded border in the stroke colour for the
     * current state.
     */
    private boolean isStoke = true;
    private boolean rightDraw = true;

    public CustomizeCheckBox(@NonNull Context context) {
        this(context, null);
    }

    public CustomizeCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizeCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their position in the styleable array, and the finally block
        // recycles the TypedArray even if a read throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomizeRadioButton, 0, 0);
        try {
            pointColor = typedArray.getColor(1, Color.parseColor("#00EB79"));
            unCheckColor = typedArray.getColor(7, Color.parseColor("#CFCFCF"));
            checkStroke = typedArray.getColor(0, Color.parseColor("#00EA79"));
            unCheckStroke = typedArray.getColor(10, Color.parseColor("#F5F5F5"));
            textColor = typedArray.getColor(4, Color.parseColor("#333333"));
            // The dimension defaults are raw pixel values, used only when the attribute is absent.
            titleSize = typedArray.getDimension(6, 14);
            valueSize = typedArray.getDimension(14, 32);
            unitSize = typedArray.getDimension(12, 14);
            title = typedArray.getString(5);
            value = typedArray.getString(13);
            unit = typedArray.getString(11);
            drawable = typedArray.getDrawable(3);
            unCheckDrawable = typedArray.getDrawable(9);
            rightDrawable = typedArray.getDrawable(2);
            unCheckRightDrawable = typedArray.getDrawable(8);
        } finally {
            typedArray.recycle();
        }
        initPaint();
    }

    /**
     * Either argument may be null, because onDraw replaces a null value or unit with an empty
     * string before drawing.
     */
    public void setValueAndUnit(String value, String unit) {
        this.value = value;
        this.unit = unit;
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

    public void setDrawRight(boolean rightDraw) {
        this.rightDraw = rightDraw;
        invalidate();
    }

    public void strokeEnable(boolean isStroke) {
        this.isStoke = isStroke;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        boolean checked = isChecked();
        float xPos = paddingLeft;
        float yPos = paddingTop;
        if (isStoke) {
            mPaint.setColor(checked ? checkStroke : unCheckStroke);
            mPaint.setStyle(Paint.Style.STROKE);
            float strokeWidth = dp2px(1);
            mPaint.setStrokeWidth(strokeWidth);
            // The rectangle is inset by half the stroke width because a stroke is centred on its
            // path: with 1dp equal to 2px, it runs from 1 to width-1, so the whole 2px line stays
            // inside the view.
            RectF rectF = new RectF(strokeWidth / 2, strokeWidth / 2, getMeasuredWidth() - strokeWidth / 2, getMeasuredHeight() - strokeWidth / 2);
            float corner = dp2px(7);
            canvas.drawRoundRect(rectF, corner, corner, mPaint);
        }
        //drawable
        mPaint.setStyle(Paint.Style.FILL);
        // The style goes back to FILL after the border step set STROKE, because the same paint
        // fills bitmaps and text.
        mPaint.setStrokeWidth(dp2px(1));
        if (drawable != null && unCheckDrawable != null) {
            Drawable drawable = checked ? this.drawable : unCheckDrawable;
            Bitmap bitmapFromDrawable = getBitmapFromDrawable(drawable);
            float drawableSize = dp2px(20);
            // The scale comes from the height alone and is applied to both axes, which keeps the
            // aspect ratio: a 120px tall source with 20dp equal to 60px gives 0.5, so a 90px wide
            // icon becomes 45px.
            float drawableScale = drawableSize / bitmapFromDrawable.getHeight();
            // Resets the shared matrix to identity, so a scale from an earlier step cannot carry
            // over.
            matrix.set(null);
            matrix.setScale(drawableScale, drawableScale);
            Bitmap bitmap = Bitmap.createBitmap(bitmapFromDrawable, 0, 0, bitmapFromDrawable.getWidth(), bitmapFromDrawable.getHeight(), matrix, true);
            canvas.drawBitmap(bitmap, xPos, yPos, mPaint);
            // The text block starts directly below the left icon.
            yPos += bitmap.getHeight();
        }
        //rightDraw
        if (unCheckRightDrawable != null && rightDrawable != null && rightDraw) {
            Drawable drawable = checked ? rightDrawable : unCheckRightDrawable;
            Bitmap bitmapFromDrawable = getBitmapFromDrawable(drawable);
            float drawableSize = dp2px(24);
            float drawableScale = drawableSize / bitmapFromDrawable.getHeight();
            matrix.set(null);
            matrix.setScale(drawableScale, drawableScale);
            Bitmap bitmap = Bitmap.createBitmap(bitmapFromDrawable, 0, 0, bitmapFromDrawable.getWidth(), bitmapFromDrawable.getHeight(), matrix, true);
            // Aligns the right icon against the right padding and lifts it 2dp above the top
            // padding.
            canvas.drawBitmap(bitmap, getMeasuredWidth() - getPaddingRight() - bitmap.getWidth(), paddingTop - dp2px(2), mPaint);
            // This assigns rather than adds, so when the right icon is drawn, its height measured
            // from paddingTop alone decides where the text block starts.
            yPos = paddingTop + bitmap.getHeight();
        }
        //valueAndUnit
        float width = 0;
        // The empty string is stored in the field, so it stays in place after the first draw.
        if (value == null) {
            value = "";
        }
        mPaint.setColor(checked ? textColor : unCheckColor);
        mPaint.setTextSize(valueSize);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // ascent is negative, so bottom minus ascent moves the baseline down by the full height of
        // the value text.
        yPos = yPos + fontMetrics.bottom - fontMetrics.ascent;
        canvas.drawText(value, xPos, yPos, mPaint);
        if (unit == null) {
            unit = "";
        }
        // The width is measured before the size switches to unitSize, so it is the value's width
        // at valueSize; the unit then starts 5dp after it on the same baseline.
        width = mPaint.measureText(value);
        mPaint.setTextSize(unitSize);
        float unitSpace = dp2px(5);
        canvas.drawText(unit, xPos + width + unitSpace, yPos, mPaint);
        //title
        if (title == null) {
            title = "";
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(checked ? textColor : unCheckColor);
        mPaint.setTextSize(titleSize);
        Paint.FontMetrics fontMetrics1 = mPaint.getFontMetrics();
        // The title baseline sits one title line (bottom minus top) below the value baseline, and
        // the title is drawn a further 2dp lower.
        yPos = yPos + fontMetrics1.bottom - fontMetrics1.top;
        canvas.drawText(title, xPos, yPos + dp2px(2), mPaint);
    }

    /**
     * Turns a drawable into a bitmap for scaling: a BitmapDrawable returns its own bitmap,
     * anything else is rendered into a new ARGB_8888 bitmap at its intrinsic size, and a null
     * input or running out of memory returns null.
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
            // Sets the bounds to the bitmap's size so the drawable fills it exactly.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Converts density-independent pixels to pixels using the system display metrics, not this
     * view's context resources.
     */
    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
