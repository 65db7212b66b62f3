/*
 * Square view that draws a circular progress indicator. It draws, in order, a filled outer disc,
 * an inner disc inset by the stroke width, a gradient arc along the ring, a percentage number and
 * an image clipped to the inner disc. Styling is read once from XML attributes in the constructor,
 * and initPaint builds the paints from those values. Because the image is painted after the text,
 * an opaque image hides the number. In type 1 the arc length follows setProgress; in type 0 a
 * fixed 90° arc is drawn, and startAnimation sweeps its start angle continuously.
 */
package com.norribex.cembasemodule.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.norribex.cembasemodule.R;

/**
 * 自定义环形进度 可以替换其中的图片
 */

public class CEMUpdateView extends View {

    /**
     * 外环画笔的颜色
     */
    private int circleColor1;

    /**
     * 里面环画笔的颜色
     */
    private int circleColor2;

    /**
     * 线程渐变的颜色
     * 彩虹渐变会用到的
     */
    private int gradientStart;
    private int gradientEnd;

    private Paint cPaint1;
    private Paint cPaint2;

    private Paint linePaint; //动画线的

    private float circleLineWidth;

    private long durationTime;

    /**
     * Created on the first startAnimation and reused afterwards; its animated value is the arc's
     * start angle.
     */
    private ValueAnimator scannerAnimation;

    /**
     * startRotate is the arc's start angle in degrees, where -90 is twelve o'clock, and lineRotate
     * is its sweep; drawArcLine and the animator update them.
     */
    private float startRotate = -90f;
    private float lineRotate = 90f;

    private Paint mBitmapPaint;
    private Bitmap mBitmap;
    /**
     * Reused for every shader update; updateShaderMatrix resets it first.
     */
    private Matrix mShaderMatrix = new Matrix();

    /**
     * 0 为固定长度的弧线, 起点随动画旋转
     * 1 为从顶部按进度绘制弧线
     */
    private int progressType;

    /**
     * Percent value; onDraw clamps it into 0–100 and writes the clamped value back.
     */
    private int progress;

    private float textProgressSize;

    private Paint textPaint;

    public CEMUpdateView(Context context) {
        this(context, null);
    }

    public CEMUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CEMUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CEMUpdateView);

        // getDimension returns pixels, so the defaults are a 50 px stroke here and 100 px text
        // below.
        circleLineWidth = typedArray.getDimension(R.styleable.CEMUpdateView_update_stroke_width, 50);


        // Milliseconds per full turn of the animated arc; the default is 3000.
        durationTime = typedArray.getInteger(R.styleable.CEMUpdateView_update_duration, 3 * 1000);


        circleColor1 = typedArray.getColor(R.styleable.CEMUpdateView_update_stroke_color, Color.parseColor("#EEEEEE"));

        circleColor2 = typedArray.getColor(R.styleable.CEMUpdateView_update_background_color, Color.WHITE);

        gradientStart = typedArray.getColor(R.styleable.CEMUpdateView_update_progress_gradient_color1, Color.TRANSPARENT);

        gradientEnd = typedArray.getColor(R.styleable.CEMUpdateView_update_progress_gradient_color2, Color.parseColor("#FF2C53F3"));


        progress = typedArray.getInteger(R.styleable.CEMUpdateView_update_progress, 0);


        textProgressSize = typedArray.getDimension(R.styleable.CEMUpdateView_update_text_size, 100f);


        // The default of 1 draws the arc from progress.
        progressType = typedArray.getInteger(R.styleable.CEMUpdateView_update_progress_type, 1);


        // The drawable attribute is flattened to a bitmap once; the result is null when the
        // attribute is absent.
        mBitmap = getBitmapFromDrawable(typedArray.getDrawable(R.styleable.CEMUpdateView_src));


        typedArray.recycle();

        // The paints read the colours and stroke width loaded above, so this must come after them.
        initPaint();
    }

    private void initPaint() {
        cPaint1 = new Paint();
        cPaint1.setAntiAlias(true);
        cPaint1.setColor(circleColor1);


        cPaint2 = new Paint();
        cPaint2.setAntiAlias(true);
        cPaint2.setColor(circleColor2);


        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(circleLineWidth);//左边线宽度
        linePaint.setStyle(Paint.Style.STROKE);//画线，空心
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
    }


    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        // A BitmapDrawable's own bitmap is returned directly instead of being redrawn.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {

            Bitmap bitmap;

            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable, like any drawable without intrinsic size, gets a 1×1 bitmap. The CLAMP shader
                // then fills the whole circle with that colour.
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            // The drawable is stretched to fill the whole bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the spec sizes whatever their mode, so a 300×500 spec gives a 300×300 view; the
        // drawing code depends on width equalling height.
        int min = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));

        setMeasuredDimension(min, min);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The integer division happens before the float conversion, so a width of 301 gives cx =
        // 150.
        float cx = getWidth() / 2;
        float cy = getHeight() / 2;
        float outerRadius = getWidth() / 2;

        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }

        canvas.drawCircle(cx, cy, outerRadius, cPaint1);

        // The inner disc leaves a ring circleLineWidth wide in the outer colour, and the arc is
        // drawn over that ring.
        canvas.drawCircle(cx, cy, outerRadius - circleLineWidth, cPaint2); // 减去边框

        drawArcLine(canvas);

        drawProgressText(canvas);

        drawCenterBitmap(canvas);

    }

    private void drawProgressText(Canvas canvas) {

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);

        textPaint.setFakeBoldText(true);
        textPaint.setTextSize(textProgressSize);

        String text = String.valueOf(progress);

        Rect bounds = new Rect();

        textPaint.getTextBounds(text, 0, text.length(), bounds);

        // drawText's y is the baseline, so adding half the text height to the centre puts the
        // digits roughly in the middle vertically.
        canvas.drawText(text, getWidth() / 2, getHeight() / 2 + bounds.height() / 2, textPaint);


        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setFakeBoldText(false);
        textPaint.setTextSize(textProgressSize / 2);
        // The percent sign is half size and left-aligned 10 px past the right edge of the number's
        // measured bounds.
        canvas.drawText("%", getWidth() / 2 + bounds.width() / 2 + 10, getHeight() / 2 + bounds.height() / 2, textPaint);


    }

    private void drawCenterBitmap(Canvas canvas) {
        if (mBitmap == null) return;


        float cx = getWidth() / 2;
        float cy = getHeight() / 2;
        float circleRadius = getWidth() / 2 - circleLineWidth;

        BitmapShader mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapPaint.setShader(mBitmapShader);

        int bitmapHeight = mBitmap.getHeight();
        int bitmapWidth = mBitmap.getWidth();

        // Half the side of the square inscribed in the inner circle, r × √0.5; with r = 100 the
        // square is about 141.4 px wide, centred in the view.
        float sqrt = (float) (circleRadius * Math.sqrt(0.5));
        RectF mDrawableRect = new RectF(getWidth() / 2 - sqrt, getWidth() / 2 - sqrt, getHeight() / 2 + sqrt, getHeight() / 2 + sqrt);
        updateShaderMatrix(bitmapWidth, bitmapHeight, mDrawableRect, mBitmapShader);

        // Drawing a circle with the shader clips the image to the inner disc; CLAMP repeats the
        // edge pixels to fill the rest.
        canvas.drawCircle(cx, cy, circleRadius, mBitmapPaint);

    }

    /**
     * Scales by height when the bitmap is taller than wide, otherwise by width, and centres the
     * other axis. For example, a 50×100 bitmap in a 141 px box gets scale 1.41, width 70.5 and dx
     * ≈ 35.
     */
    private void updateShaderMatrix(int srcWidth, int srcHeight, RectF bounds, BitmapShader bitmapShader) {
        mShaderMatrix.set(null);

        float scale;
        float dx = 0;
        float dy = 0;


        //宽小于高时按高的比例缩放, 否则按宽的比例
        if (srcWidth < srcHeight) {
            scale = bounds.height() / srcHeight;
            dx = (bounds.width() - scale * srcWidth) * 0.5f;
        } else {
            scale = bounds.width() / srcWidth;
            dy = (bounds.height() - scale * srcHeight) * 0.5f;
        }

        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(bounds.left + dx, bounds.top + dy);

        bitmapShader.setLocalMatrix(mShaderMatrix);
    }


    private void drawArcLine(Canvas canvas) {
        // Type 0 keeps a 90° sweep and leaves startRotate to the animator. Type 1 starts at twelve
        // o'clock and sweeps progress/100 of the circle, so 25 gives 90°. Other values keep the
        // last angles.
        if (progressType == 0) {
            lineRotate = 90f;
        } else if (progressType == 1) {
            startRotate = -90f;
            lineRotate = progress / 100f * 360f;
        }

        float cx = getWidth() / 2;

        // Colours run from gradientStart at angle 0 to gradientEnd at the sweep fraction, and stay
        // gradientEnd beyond it.
        SweepGradient localMIntensityGradient = new SweepGradient(cx, cx, new int[]{gradientStart, gradientEnd}, new float[]{0, lineRotate / 360f});

        Matrix matrix = new Matrix();
        // Turns the gradient so its zero angle sits 6° before the arc start, so the colour ramp
        // moves with startRotate.
        matrix.setRotate(startRotate - 6f, cx, cx); //设置初始化的位置
        localMIntensityGradient.setLocalMatrix(matrix);
        linePaint.setShader(localMIntensityGradient);

        // Inset by half the stroke so the whole stroke stays inside the view.
        RectF rectF = new RectF(circleLineWidth / 2, circleLineWidth / 2,
                getWidth() - circleLineWidth / 2, getWidth() - circleLineWidth / 2);

        canvas.drawArc(rectF, startRotate, lineRotate, false, linePaint);

    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        // Cancelling keeps the last startRotate, so the arc stays where it stopped.
        if (scannerAnimation != null && scannerAnimation.isRunning()) {
            scannerAnimation.cancel();
        }
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        if (scannerAnimation == null) {

            // Animates from -90 to 270, one full turn starting at twelve o'clock, repeating
            // forever at linear speed and redrawing on every frame.
            scannerAnimation = ValueAnimator.ofFloat(-90f, 270f);
            scannerAnimation.setDuration(durationTime);
            scannerAnimation.setRepeatCount(ValueAnimator.INFINITE);
            scannerAnimation.setInterpolator(new LinearInterpolator());
            scannerAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    startRotate = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }

        // A running animation is cancelled so start begins again from -90.
        if (scannerAnimation.isRunning()) {
            scannerAnimation.cancel();
        }
        scannerAnimation.start();
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Passing null removes the image, because drawCenterBitmap skips a null bitmap.
        this.mBitmap = bitmap;
        invalidate();
    }

    public void setImageBitmap(int drawRes) {
        // Resource ids are positive, so 0 or a negative value is ignored and the current image is
        // kept.
        if (drawRes > 0) {
            this.mBitmap = BitmapFactory.decodeResource(getResources(), drawRes);
            invalidate();
        }
    }

    public void setProgress(int progress) {
        // Out-of-range values are accepted here and clamped at the next draw.
        this.progress = progress;
        invalidate();
    }
}
