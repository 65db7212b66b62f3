/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves: a plain
 * replacement written from the app's calls. The shared chart view: it lays out the
 * content area inside the axis labels, draws the axes, grid lines, border and the renderer's data,
 * and selects the point nearest a tap. It does not zoom, animate, or draw a description or legend;
 * the zoom switches are accepted and change nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Unlike the library, where this class rests on a Chart that is a ViewGroup, this one extends View
 * directly, works out the value ranges and the content area anew in every onDraw, and handles
 * touch only as a tap that selects or clears a point. The chart cannot be dragged.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    protected T mData;
    protected DataRenderer mRenderer;
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ComponentBase mDescription = new ComponentBase();
    private final ComponentBase mLegend = new ComponentBase();
    private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private int mBorderColor = Color.BLACK;
    private float mBorderWidth = Utils.convertDpToPixel(1f);
    private float mExtraBottomOffset;
    private Highlight mHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private float mDownX, mDownY;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    /** How far the x range reaches past the first and last entry, in x units. */
    protected abstract float getXRangePadding();

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Drops the data and the selection; the no-data text shows instead. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Takes the data's range again after its sets changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    /** Selects the given point, or nothing for null, without telling the listener. */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    /** Selects the entry of the given set nearest to x and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        DataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        Entry e = set == null ? null : set.getEntryNearestX(x);
        select(e == null ? null : new Highlight(e.getX(), e.getY(), dataSetIndex), e);
    }

    private void select(Highlight highlight, Entry e) {
        mHighlight = highlight;
        invalidate();
        if (mSelectionListener != null) {
            if (highlight == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, highlight);
            }
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ComponentBase getDescription() {
        return mDescription;
    }

    public ComponentBase getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mInfoPaint.setColor(color);
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    /** Width in dp. */
    public void setBorderWidth(float width) {
        mBorderWidth = Utils.convertDpToPixel(width);
    }

    /** Space in dp added below the x labels. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            if (!TextUtils.isEmpty(mNoDataText)) {
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
            }
            return;
        }
        // The range follows the left axis, or the right one when only that is shown.
        YAxis rangeAxis = mAxisLeft.isEnabled() || !mAxisRight.isEnabled() ? mAxisLeft : mAxisRight;
        boolean hasValues = mData.getEntryCount() > 0;
        float xMin = mXAxis.getAxisMinimum(hasValues ? mData.getXMin() - getXRangePadding() : 0);
        float xMax = mXAxis.getAxisMaximum(hasValues ? mData.getXMax() + getXRangePadding() : 1);
        float yMin = rangeAxis.getAxisMinimum(hasValues ? mData.getYMin() : 0);
        float yMax = rangeAxis.getAxisMaximum(hasValues ? mData.getYMax() : 1);
        // The library's y axis, with no bounds set, pads both ends by ten percent of the data
        // range by default and widens a flat range by one unit on each side. Here only the top
        // gets the ten percent, and only when no maximum is set. The bottom stays at the data or
        // set minimum, and a range that is still empty or inverted gets one unit added above the
        // minimum.
        if (!rangeAxis.isAxisMaximumCustom()) {
            yMax += (yMax - yMin) * 0.1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }

        float gap = Utils.convertDpToPixel(4f);
        float left = gap * 2;
        float right = getWidth() - gap * 2;
        float top = gap * 2 + rangeAxis.getTextSize() / 2;
        float bottom = getHeight() - gap * 2 - mExtraBottomOffset;
        List<Float> yLabels = rangeAxis.getLabelValues(yMin, yMax);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled() && axis.isDrawLabelsEnabled()
                    && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                mTextPaint.setTextSize(axis.getTextSize());
                float width = 0;
                for (float v : yLabels) {
                    width = Math.max(width, mTextPaint.measureText(axis.getFormattedLabel(v)));
                }
                if (axis == mAxisLeft) {
                    left += width + gap;
                } else {
                    right -= width + gap;
                }
            }
        }
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (xBottom) {
                bottom -= mXAxis.getTextSize() + gap;
            } else {
                top += mXAxis.getTextSize() + gap;
            }
        }
        mViewPortHandler.setContent(left, top, right, bottom);
        mViewPortHandler.setValueRange(xMin, xMax, yMin, yMax);
        RectF content = mViewPortHandler.getContentRect();

        if (mDrawGridBackground) {
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mLinePaint);
        }
        mLinePaint.setStyle(Paint.Style.STROKE);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (axis.isEnabled()) {
                drawYAxis(canvas, axis, yLabels, content, gap);
            }
        }
        if (mXAxis.isEnabled()) {
            drawXAxis(canvas, mXAxis.getLabelValues(xMin, xMax), content, xBottom, gap);
        }

        if (mRenderer != null) {
            canvas.save();
            canvas.clipRect(content);
            mRenderer.drawData(canvas);
            if (mHighlight != null) {
                mRenderer.drawHighlighted(canvas, mHighlight);
            }
            canvas.restore();
        }
        if (mDrawBorders) {
            mLinePaint.setColor(mBorderColor);
            mLinePaint.setStrokeWidth(mBorderWidth);
            canvas.drawRect(content, mLinePaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, List<Float> labels, RectF content, float gap) {
        boolean isLeft = axis == mAxisLeft;
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(axis.getTextSize());
        mTextPaint.setTextAlign(isLeft == outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = isLeft ? (outside ? content.left - gap : content.left + gap)
                : (outside ? content.right + gap : content.right - gap);
        for (float v : labels) {
            float y = mViewPortHandler.getPixelY(v);
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                canvas.drawLine(content.left, y, content.right, y, mLinePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                canvas.drawText(axis.getFormattedLabel(v), labelX, y + axis.getTextSize() / 3, mTextPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            float x = isLeft ? content.left : content.right;
            mLinePaint.setColor(axis.getAxisLineColor());
            mLinePaint.setStrokeWidth(axis.getAxisLineWidth());
            canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
        }
    }

    private void drawXAxis(Canvas canvas, List<Float> labels, RectF content, boolean bottom, float gap) {
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextSize(mXAxis.getTextSize());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = bottom ? content.bottom + gap + mXAxis.getTextSize() : content.top - gap;
        for (float v : labels) {
            float x = mViewPortHandler.getPixelX(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(mXAxis.getGridColor());
                mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                canvas.drawLine(x, content.top, x, content.bottom, mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String text = mXAxis.getFormattedLabel(v);
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    float half = mTextPaint.measureText(text) / 2;
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                canvas.drawText(text, x, labelY, mTextPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            float y = bottom ? content.bottom : content.top;
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            mLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            canvas.drawLine(content.left, y, content.right, y, mLinePaint);
        }
    }

    /** A tap selects the nearest entry under it; tapping the selected one again clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - mDownX, event.getY() - mDownY)
                < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            selectAt(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectAt(float px, float py) {
        Highlight found = null;
        Entry foundEntry = null;
        float bestDx = 0;
        float bestDy = 0;
        // The library ignores taps farther than its maximum highlight distance, 500 dp by default,
        // from the nearest value. Here any tap inside the content area selects something as long
        // as some visible, highlightable set has an entry. Sets are compared by horizontal pixel
        // distance first, and by vertical distance only on a tie.
        if (mViewPortHandler.getContentRect().contains(px, py)) {
            float x = mViewPortHandler.getValueX(px);
            List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
            for (int i = 0; i < sets.size(); i++) {
                DataSet<? extends Entry> set = sets.get(i);
                Entry e = set.isVisible() && set.isHighlightEnabled() ? set.getEntryNearestX(x) : null;
                if (e == null) {
                    continue;
                }
                float dx = Math.abs(mViewPortHandler.getPixelX(e.getX()) - px);
                float dy = Math.abs(mViewPortHandler.getPixelY(e.getY()) - py);
                if (foundEntry == null || dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    foundEntry = e;
                    found = new Highlight(e.getX(), e.getY(), i);
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        if (found != null && found.equalTo(mHighlight)) {
            found = null;
        }
        select(found, found == null ? null : foundEntry);
    }
}
