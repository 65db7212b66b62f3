/*
 * Spaces grid items apart and paints one divider drawable around them in a RecyclerView.
 * getItemOffsets reserves the room: under a GridLayoutManager it uses the drawable's intrinsic
 * width for the side, top and last-row bottom gaps and halves the gaps between columns. Under
 * other layout managers only a bottom gap of the intrinsic height is set. onDraw then paints the
 * same drawable as a strip to the right of and below each attached child, resetting its bounds
 * before each draw.
 */
package com.norribex.smartpower.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDriver;

    public GridItemDecoration(Context context, @DrawableRes int resId) {
        //分割线
        mDriver = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // This default bottom gap is all that remains for non-grid layouts, and also for grid
        // items that return early with no adapter or no position.
        outRect.bottom = mDriver.getIntrinsicHeight();
        //目前只实现了GridLayoutManager
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            //列数
            int spanCount = layoutManager.getSpanCount();
            // The span index picks the column case. With a 20 px wide drawable and 3 columns,
            // column 0 gets left 20 and right 10, column 1 gets 10 and 10, and column 2 gets 10
            // and 20, so every inner gap adds up to 20. With one column, index 0 equals spanCount
            // - 1, so that single column takes the first branch.
            int spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(position, spanCount);
            if (spanIndex == spanCount - 1) {
                // 最后一列，左边留一半，右边留全宽
                outRect.left = mDriver.getIntrinsicWidth() / 2;
                outRect.right = mDriver.getIntrinsicWidth();
            } else if (spanIndex == 0) {
                // 第一列，左边留全宽，右边留一半
                outRect.left = mDriver.getIntrinsicWidth();
                outRect.right = mDriver.getIntrinsicWidth() / 2;
            } else {
                // 中间的，左右各留一半
                outRect.left = mDriver.getIntrinsicWidth() / 2;
                outRect.right = mDriver.getIntrinsicWidth() / 2;
            }
            //每个item顶部留间距
            outRect.top = mDriver.getIntrinsicWidth();
            outRect.bottom = 0;
            int itemCount = adapter.getItemCount();
            // Only items in the same row as the final adapter position get bottom spacing.
            GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
            // The row index is compared with the row of the last adapter item, so every item in
            // the final row gets a bottom gap, not just the last item. With 3 columns and 7 items,
            // only item 6 sits in row 2.
            if (lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(itemCount - 1, spanCount)) {
                //最后一行item底部留间距
                outRect.bottom = mDriver.getIntrinsicWidth();
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The strips are drawn in onDraw, so they lie beneath the item views.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Paints a strip one intrinsic width wide to the right of each child, spanning the child's
     * height including its vertical margins.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDriver.getIntrinsicWidth();
            mDriver.setBounds(left, top, right, bottom);
            mDriver.draw(c);
        }
    }

    /**
     * Paints a strip one intrinsic height tall below each child. It is widened by the drawable's
     * width to the right so it also covers the corner where it meets the vertical strip.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + mDriver.getIntrinsicWidth() + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDriver.getIntrinsicHeight();
            mDriver.setBounds(left, top, right, bottom);
            mDriver.draw(c);
        }
    }
}
