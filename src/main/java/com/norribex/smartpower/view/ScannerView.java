/*
 * Draws a radar-style scanner: four concentric filled circles with a narrow pie-slice wedge that
 * rotates around the centre. startScanner builds one repeating linear ValueAnimator the first time
 * it is called. Each animation frame stores the current angle in startRotate and invalidates the
 * view, and onDraw then paints the circles followed by the wedge at that angle. onMeasure forces a
 * square size, so coordinates taken from the width also hold for the height.
 */
package com.norribex.smartpower.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

public class ScannerView extends View {

    private Paint circlePaint;
    private Paint linePaint;
    private int circleColor1 = Color.parseColor("#ecedef");
    private int circleColor2 = Color.parseColor("#e9eaec");
    private int circleColor3 = Color.parseColor("#e2e3e5");
    private int circleColor4 = Color.parseColor("#dedfe1");
    //扇形旋转的角度
    private float lineRotate = 20;
    //起始角度
    private float startRotate = -90;

    private ValueAnimator scannerAnimation;
    /**
     * Time in milliseconds for one full 360-degree turn.
     */
    private long durationTime = 3000;

    public ScannerView(Context context) {
        this(context,null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(1);
        circlePaint.setColor(circleColor1);
        circlePaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(Color.parseColor("#eed3c8"));
        linePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Cancelling leaves startRotate at its last value, so the wedge stays where it stopped.
     */
    public void stopScanner() {
        if (scannerAnimation != null && scannerAnimation.isRunning()) {
            scannerAnimation.cancel();
        }
    }

    /**
     * Later calls reuse the same animator; if it is running, it is cancelled and started again, so
     * the wedge jumps back to the top.
     */
    public void startScanner() {
        if (scannerAnimation == null) {
            // -90 and 270 are the same direction, so each infinite repeat restarts without a
            // visible jump, and the linear interpolator keeps the turning speed constant.
            scannerAnimation = ValueAnimator.ofFloat(-90, 270);
            scannerAnimation.setDuration(durationTime);
            scannerAnimation.setRepeatCount(ValueAnimator.INFINITE);
            scannerAnimation.setInterpolator(new LinearInterpolator());
            scannerAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                    startRotate = (float) valueAnimator.getAnimatedValue();
                    invalidate();
                }
            });
        }
        if (scannerAnimation.isRunning()) {
            scannerAnimation.cancel();
        }
        scannerAnimation.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Circles are drawn first so the wedge is painted on top of them.
        drawCircle(canvas);
        drawScannerLine(canvas);
    }

    private void drawScannerLine(Canvas canvas) {
        //渐变色
        int[] color = {Color.parseColor("#00eed3c8"), Color.parseColor("#ffeed3c8")};

        // Both centre coordinates use getWidth()/2, which relies on the square size from
        // onMeasure; integer division makes a width of 301 give 150. The colour stops 0 and about
        // 0.056 run from transparent to solid over the first 20 degrees of the sweep.
        SweepGradient sweepGradient = new SweepGradient(getWidth() / 2, getWidth() / 2, color, new float[]{0, lineRotate / 360});
        Matrix matrix = new Matrix();
        // Turning the gradient by startRotate lines up its transparent start with the wedge's
        // start angle, so the trailing edge fades out and the clockwise leading edge is solid.
        matrix.setRotate(startRotate, getWidth() / 2, getWidth() / 2);
        sweepGradient.setLocalMatrix(matrix);
        linePaint.setShader(sweepGradient);
        // useCenter=true draws a pie slice from the centre, not just an arc of the outline.
        canvas.drawArc(new RectF(0, 0, getWidth(), getHeight()), startRotate, lineRotate, true, linePaint);
    }

    private void drawCircle(Canvas canvas) {
        // The radius comes from the width by integer division; for a width of 200 the circles have
        // radii 100, 80, 50 and 25, drawn largest first so each smaller one covers the middle of
        // the one before.
        float radius = getWidth() / 2;
        circlePaint.setColor(circleColor1);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, circlePaint);
        circlePaint.setColor(circleColor2);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius * 0.8f, circlePaint);
        circlePaint.setColor(circleColor3);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius * 0.5f, circlePaint);
        circlePaint.setColor(circleColor4);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius * 0.25f, circlePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the smaller of the two spec sizes whatever the spec modes are; for example 400x300
        // is measured as 300x300.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(size, size);
    }
}
