/*
 * A pulsing ring indicator: three concentric stroked circles grow from zero to their base radius
 * while fading out over 1.5 s, and repeat while looping is set. onSizeChanged sets the base radii,
 * the animator's updates drive every Circle's progress, and the end listener resets the circles
 * and restarts the animator. startAnimation turns looping on, and window attach and detach pause
 * and resume it.
 */
package com.norribex.smartpower.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.norribex.smartpower.R;

import java.util.ArrayList;
import java.util.List;

public class CircularProgressBarView extends View {
    private List<Circle> circles = new ArrayList<>();
    private Paint paint;
    private ValueAnimator animator;
    private boolean looping;

    public CircularProgressBarView(Context context) {
        super(context);
        init();
    }

    public CircularProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //计算所有圆的初始半径
        int size = Math.min(w, h);
        int centerX = size / 2;
        circles.clear();
        int color = getContext().getColor(R.color.theme_blue_color);
        // Base radii are half the smaller side minus 20, 70 and 120 px, so a 300 × 400 view gives
        // 130, 80 and 30.
        circles.add(new Circle(centerX - 20, color));
        circles.add(new Circle(centerX - 70, color));
        circles.add(new Circle(centerX - 120, color));
    }


    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);

        animator = ValueAnimator.ofFloat(0.7f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Uses the animated fraction from 0 to 1 rather than the 0.7–1 value, so the
                // radius runs from zero up to initRadius.
                float value = animation.getAnimatedFraction();
                updateCircles(value);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Between runs each ring rests at full radius and full opacity.
                resetCircles();
                if (looping) {
                    animator.start();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Circle circle : circles) {
            paint.setAntiAlias(true);
            paint.setColor(circle.color);
            // Alpha falls as progress rises; at fraction 0.5 a 130 px ring draws at radius 65 with
            // alpha 127.
            paint.setAlpha((int) ((1 - circle.progress) * 255));

            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, circle.radius, paint);
        }
    }

    public void startAnimation() {
        looping = true;
        if (animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping && animator != null && !animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // cancel() also fires onAnimationEnd, so looping is cleared first to stop a restart, then
        // restored so that the next attach resumes.
        boolean wasLooping = looping;
        looping = false;
        if (animator != null) {
            animator.cancel();
        }
        looping = wasLooping;
        super.onDetachedFromWindow();
    }

    private void updateCircles(float value) {
        for (Circle circle : circles) {
            circle.updateProgress(value);
        }
    }

    private void resetCircles() {
        for (Circle circle : circles) {
            circle.reset();
        }
    }

    private static class Circle {
        private float initRadius;
        private float radius;
        private int color;
        private float progress;

        /**
         * radius stays 0 until the first update or reset, so nothing visible draws before the
         * animation runs.
         */
        public Circle(float radius, int color) {
            this.initRadius = radius;
            this.color = color;
            this.progress = 0;
        }

        public void updateProgress(float value) {
            this.progress = value;
            radius = initRadius * value;
        }

        public void reset() {
            this.progress = 0;
            radius = initRadius;
        }
    }
}
