/*
 * Stand-in for WheelPicker 2.x (com.zyyoona7.picker), which no registry serves: a plain
 * replacement written from the app's calls. One flat wheel of items (shown by their toString):
 * dragging moves it and it settles on the nearest item, a tap on a row selects that row; it may
 * wrap around (cyclic). The selected row is drawn in its own colour between two divider lines.
 */
package com.zyyoona7.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

public class WheelView extends View {

    /** Told when the user moves the wheel to another item. */
    public interface OnWheelSelectedListener {
        void onWheelSelected(WheelView wheel, int position);
    }

    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<?> data = Collections.emptyList();
    private int selected;
    int visibleItems = 5;
    boolean cyclic;
    boolean showDivider;
    boolean wrapDivider;
    boolean drawSelectedRect;
    boolean resetSelectedPosition;
    boolean showLabel;
    int selectedColor = Color.BLACK;
    int normalColor = Color.GRAY;
    float lineSpacing;
    float boundaryMargin;
    float dividerPadding;
    private String label;
    private float offset;
    private float downY;
    private float downOffset;
    private OnWheelSelectedListener listener;

    public WheelView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * density);
        labelPaint.setTextSize(14 * density);
        labelPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    public void setOnWheelSelectedListener(OnWheelSelectedListener listener) {
        this.listener = listener;
    }

    /** New items; the selection goes back to the first one when asked to, or when it falls off. */
    public void setData(List<?> data) {
        this.data = data == null ? Collections.emptyList() : data;
        if (resetSelectedPosition || selected >= this.data.size()) {
            selected = 0;
        }
        offset = 0;
        requestLayout();
        invalidate();
    }

    public List<?> getData() {
        return data;
    }

    /** Text drawn beside the selected row when labels are shown. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** -1 while the wheel has no items. */
    public int getSelectedPosition() {
        return data.isEmpty() ? -1 : selected;
    }

    public Object getSelectedItem() {
        return data.isEmpty() ? null : data.get(selected);
    }

    /** Selects a position without telling the listener; one out of range is brought into it. */
    public void setSelectedPosition(int position) {
        selected = Math.max(0, Math.min(position, data.size() - 1));
        offset = 0;
        invalidate();
    }

    private void moveTo(int position) {
        if (data.isEmpty()) {
            return;
        }
        int size = data.size();
        int target = cyclic ? ((position % size) + size) % size : Math.max(0, Math.min(position, size - 1));
        boolean changed = target != selected;
        selected = target;
        offset = 0;
        invalidate();
        if (changed && listener != null) {
            listener.onWheelSelected(this, target);
        }
    }

    private float itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent + lineSpacing;
    }

    private float maxTextWidth() {
        float width = 0;
        for (Object item : data) {
            width = Math.max(width, textPaint.measureText(String.valueOf(item)));
        }
        return width;
    }

    private float labelWidth() {
        return showLabel && label != null ? labelPaint.measureText(label) + boundaryMargin / 2 : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (maxTextWidth() + labelWidth() + boundaryMargin * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float cx = getWidth() / 2f - labelWidth() / 2;
        float cy = getHeight() / 2f;
        float textWidth = maxTextWidth();
        if (drawSelectedRect) {
            linePaint.setStyle(Paint.Style.FILL);
            int rectColor = linePaint.getColor();
            linePaint.setColor(Color.argb(0x18, Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor)));
            canvas.drawRect(0, cy - itemHeight / 2, getWidth(), cy + itemHeight / 2, linePaint);
            linePaint.setColor(rectColor);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int size = data.size();
        int reach = visibleItems / 2 + 2;
        for (int i = -reach; i <= reach && size > 0; i++) {
            int index = selected + i;
            if (cyclic) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = cy + i * itemHeight + offset;
            textPaint.setColor(Math.abs(y - cy) < itemHeight / 2 ? selectedColor : normalColor);
            canvas.drawText(String.valueOf(data.get(index)), cx, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
        if (showLabel && label != null) {
            Paint.FontMetrics lm = labelPaint.getFontMetrics();
            canvas.drawText(label, cx + textWidth / 2 + boundaryMargin / 2, cy - (lm.ascent + lm.descent) / 2, labelPaint);
        }
        if (showDivider) {
            linePaint.setStyle(Paint.Style.STROKE);
            float left = wrapDivider ? cx - textWidth / 2 - dividerPadding : 0;
            float right = wrapDivider ? cx + textWidth / 2 + dividerPadding : getWidth();
            canvas.drawLine(left, cy - itemHeight / 2, right, cy - itemHeight / 2, linePaint);
            canvas.drawLine(left, cy + itemHeight / 2, right, cy + itemHeight / 2, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downOffset = offset;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = downOffset + event.getY() - downY;
                if (!cyclic) {
                    offset = Math.max(-(data.size() - 1 - selected) * itemHeight, Math.min(selected * itemHeight, offset));
                }
                invalidate();
                break;
            // On release the wheel jumps straight to the nearest row. There is no settling
            // animation and no fling from the finger's speed, unlike the library's WheelView,
            // which keeps scrolling with its own scroller.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean tap = Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop();
                int steps = tap ? Math.round((event.getY() - getHeight() / 2f) / itemHeight) : Math.round(-offset / itemHeight);
                moveTo(selected + steps);
                if (tap) {
                    performClick();
                }
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
