/*
 * Stand-in for WheelPicker 2.x (com.zyyoona7.picker), which no registry serves: a plain
 * replacement written from the app's calls. A row of wheels that share their look; the pickers
 * are built on it. Wheels are flat: setCurved is accepted and changes nothing.
 */
package com.zyyoona7.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class WheelLayout extends LinearLayout {

    protected final List<WheelView> wheels = new ArrayList<>();

    public WheelLayout(Context context, AttributeSet attrs, int count) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < count; i++) {
            WheelView wheel = new WheelView(context);
            wheels.add(wheel);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private float size(float value, boolean isDp) {
        return isDp ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) : value;
    }

    private void refresh() {
        for (WheelView wheel : wheels) {
            wheel.requestLayout();
            wheel.invalidate();
        }
    }

    public void setVisibleItems(int count) {
        for (WheelView wheel : wheels) {
            wheel.visibleItems = count;
        }
        refresh();
    }

    public void setTextSize(float size, boolean isDp) {
        for (WheelView wheel : wheels) {
            wheel.textPaint.setTextSize(size(size, isDp));
        }
        refresh();
    }

    public void setLabelTextSize(int unit, float size) {
        for (WheelView wheel : wheels) {
            wheel.labelPaint.setTextSize(TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics()));
        }
        refresh();
    }

    public void setLabelTextColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.labelPaint.setColor(color);
        }
        refresh();
    }

    public void setShowLabel(boolean show) {
        for (WheelView wheel : wheels) {
            wheel.showLabel = show;
        }
        refresh();
    }

    public void setSelectedItemTextColor(int color) {
        for (WheelView wheel : wheels) {
            wheel.selectedColor = color;
        }
        refresh();
    }

    public void setSelectedItemTextColorRes(int colorRes) {
        setSelectedItemTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setNormalItemTextColorRes(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        for (WheelView wheel : wheels) {
            wheel.normalColor = color;
        }
        refresh();
    }

    /** Space on each side of the item text. */
    public void setTextBoundaryMargin(float margin, boolean isDp) {
        for (WheelView wheel : wheels) {
            wheel.boundaryMargin = size(margin, isDp);
        }
        refresh();
    }

    /** Extra space between rows. */
    public void setLineSpacing(float spacing, boolean isDp) {
        for (WheelView wheel : wheels) {
            wheel.lineSpacing = size(spacing, isDp);
        }
        refresh();
    }

    public void setShowDivider(boolean show) {
        for (WheelView wheel : wheels) {
            wheel.showDivider = show;
        }
        refresh();
    }

    /** 0: the dividers span the wheel; 1: they wrap the text, plus the wrap padding. */
    public void setDividerType(int type) {
        for (WheelView wheel : wheels) {
            wheel.wrapDivider = type == 1;
        }
        refresh();
    }

    public void setDividerColorRes(int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        for (WheelView wheel : wheels) {
            wheel.linePaint.setColor(color);
        }
        refresh();
    }

    public void setDividerPaddingForWrap(float padding, boolean isDp) {
        for (WheelView wheel : wheels) {
            wheel.dividerPadding = size(padding, isDp);
        }
        refresh();
    }

    /** A light band behind the selected row. */
    public void setDrawSelectedRect(boolean draw) {
        for (WheelView wheel : wheels) {
            wheel.drawSelectedRect = draw;
        }
        refresh();
    }

    /** Whether new data sets the selection back to the first item. */
    public void setResetSelectedPosition(boolean reset) {
        for (WheelView wheel : wheels) {
            wheel.resetSelectedPosition = reset;
        }
    }

    /** Whether the wheels wrap around from the last item to the first. */
    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.cyclic = cyclic;
        }
        refresh();
    }

    public void setCurved(boolean curved) {
    }
}
